package com.ixnevex.cloud.webtv.yunshang.entity;

public class MeetingRoomBean {
    private String name;

    public String getName() {
        return name;
    }
}
