/*
 * Declares loading a page of volunteers by type, one volunteer's detail, and a phone check.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

public interface PracticeVolunteerContract {
    interface Presenter {
        void loadVolunteers(String page, int type);
        void loadVolunteerDetail(String volId);
        void checkVolunteer(String phone);
    }
}
