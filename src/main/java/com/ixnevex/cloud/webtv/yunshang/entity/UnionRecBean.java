package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a single title string, read through getTitle.
 */
public class UnionRecBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
