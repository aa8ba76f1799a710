package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a single name string, read through getName.
 */
public class PracticeTeamBean {
    private String name;

    public String getName() {
        return name;
    }
}
