package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a string id and a name, read through getters.
 */
public class PracticeOrderTypeBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
