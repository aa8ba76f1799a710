/*
 * Declares loading one page of service teams for a given type.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

public interface PracticeTeamContract {
    interface Presenter {
        void loadTeams(String page, int type);
    }
}
