package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a user's username, nickname and headicon as strings, each read through its own getter.
 */
public class UserInfoBean {
    private String username;
    private String nickname;
    private String headicon;

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadicon() {
        return headicon;
    }
}
