package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a user name and a nickname, the pair FriendView receives for each recommended friend.
 */
public class RecFriendBean {
    private String username;
    private String nickname;

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }
}
