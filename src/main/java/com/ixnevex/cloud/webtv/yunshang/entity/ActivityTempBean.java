package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds an int id and a title, each read through its own getter.
 */
public class ActivityTempBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
