/*
 * Callbacks for the volunteer screen: a page of volunteers or its error, each with the more flag
 * the activity uses to tell later pages from the first, plus a volunteer's detail and the phone
 * check result.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

import java.util.List;

public interface PracticeVolunteerView {
    void setVolunteers(List<PracticeVolunteerBean> volunteers, boolean more);
    void showVolunteersError(String message, boolean more);
    void setVolunteerDetail(PracticeVolunteerDetailBean detail);
    void setIsVolunteer(PracticeIsVolunteerBean isVolunteer);
}
