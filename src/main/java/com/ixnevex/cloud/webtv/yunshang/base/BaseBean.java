package com.ixnevex.cloud.webtv.yunshang.base;

/**
 * Every reply carries a code (200 ok, 202 no content, others errors) and a message.
 */
public class BaseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
