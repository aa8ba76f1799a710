package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a single token string, read through getToken.
 */
public class UpTokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
