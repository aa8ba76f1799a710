package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a message id and its content; InteractionActivity lists the content and flags an
 * interaction by its id.
 */
public class InteractionBean {
    private int msgId;
    private String content;

    public int getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }
}
