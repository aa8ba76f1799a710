package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a volunteer's volId and name, read through getters.
 */
public class PracticeVolunteerBean {
    private String volId;
    private String name;

    public String getVolId() {
        return volId;
    }

    public String getName() {
        return name;
    }
}
