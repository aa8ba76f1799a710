/*
 * Declares loading an institution's ranking for a given type.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

public interface PracticeRankContract {
    interface Presenter {
        void loadRank(String insId, int type);
    }
}
