package com.ixnevex.cloud.webtv.linshui.config;

public class MyConfig {
    public static final String SITE_NAME = "linshui";
    public static final String HttpCodeUrl = "http://code.newsapp.example/App_Config/HttpCode";
    /** The home section that the news list shows when no "secId" is given. */
    public static final String HOME_SECTION = "001";
}
