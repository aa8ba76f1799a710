package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a person's name and position as strings, read through getters.
 */
public class PoliticianBean {
    private String name;
    private String position;

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }
}
