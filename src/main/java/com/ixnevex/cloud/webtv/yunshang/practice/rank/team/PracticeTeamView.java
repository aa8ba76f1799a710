/*
 * Callbacks for the team screen: a page of teams or its error, each with the more flag.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;

import java.util.List;

public interface PracticeTeamView {
    void setTeams(List<PracticeTeamBean> teams, boolean more);
    void showTeamsError(String message, boolean more);
}
