package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a commenter's user name and the comment text, read through getters.
 */
public class CampaignCommentBean {
    private String userName;
    private String comment;

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }
}
