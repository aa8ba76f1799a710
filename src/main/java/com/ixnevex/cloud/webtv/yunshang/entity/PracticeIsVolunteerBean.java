package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a volunteer flag and a volId; isVolunteer returns false until the field is filled.
 */
public class PracticeIsVolunteerBean {
    private boolean volunteer;
    private String volId;

    public boolean isVolunteer() {
        return volunteer;
    }

    public String getVolId() {
        return volId;
    }
}
