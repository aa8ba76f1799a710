/*
 * Exposes AppBuildConfig's version name as a static string.
 */
package com.ixnevex.cloud.webtv.yunshang.config;

import com.ixnevex.cloud.webtv.yunshang.AppBuildConfig;

public class MyConfig {
    public static final String version = AppBuildConfig.VERSION_NAME;
}
