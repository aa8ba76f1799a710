package com.ixnevex.cloud.webtv.yunshang.entity;

/** A circle topic, as listed and as shown in detail. */
public class CircleHomeBean {
    private String topicId;
    private String content;
    private String username;

    public String getTopicId() {
        return topicId;
    }

    public String getContent() {
        return content;
    }

    public String getUsername() {
        return username;
    }
}
