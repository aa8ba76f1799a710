/*
 * Compile-time constants for this release build: debug is off, and the application id, build type,
 * flavor and version are fixed values.
 */
package com.ixnevex.cloud.webtv.yunshang;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixnevex.cloud.webtv.linshui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "linshui";
  public static final int VERSION_CODE = 83;
  public static final String VERSION_NAME = "5.2.1";
}
