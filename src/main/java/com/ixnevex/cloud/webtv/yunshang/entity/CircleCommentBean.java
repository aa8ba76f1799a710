package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds only a post id string, read through getPostId.
 */
public class CircleCommentBean {
    private String postId;

    public String getPostId() {
        return postId;
    }
}
