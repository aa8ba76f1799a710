package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a post's id and content as strings, read through getters.
 */
public class CirclePostBean {
    private String postId;
    private String content;

    public String getPostId() {
        return postId;
    }

    public String getContent() {
        return content;
    }
}
