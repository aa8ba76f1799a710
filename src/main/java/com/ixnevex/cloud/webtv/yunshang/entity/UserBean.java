package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a token and a user name, read through getters.
 */
public class UserBean {
    private String token;
    private String username;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }
}
