package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a tag's id and name; TopicDetailActivity shows the name after a # sign.
 */
public class CircleTagBean {
    private String tagId;
    private String name;

    public String getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }
}
