package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * Holds a user's nickname and topic list, which UserCenterActivity shows as the first page.
 */
public class CircleUCenterBean {
    private String nickname;
    private List<CircleHomeBean> topics;

    public String getNickname() {
        return nickname;
    }

    public List<CircleHomeBean> getTopics() {
        return topics;
    }
}
