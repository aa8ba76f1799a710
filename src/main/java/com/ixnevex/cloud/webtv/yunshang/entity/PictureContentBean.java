package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds one picture's url and description, read through getters.
 */
public class PictureContentBean {
    private String url;
    private String description;

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
