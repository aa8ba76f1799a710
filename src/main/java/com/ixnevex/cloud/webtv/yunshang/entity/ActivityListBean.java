package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds one title string, read through getTitle.
 */
public class ActivityListBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
