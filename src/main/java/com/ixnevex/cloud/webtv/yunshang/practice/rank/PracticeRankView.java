/*
 * Callbacks for the ranking screen: the ranked list, or an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankBean;

import java.util.List;

public interface PracticeRankView {
    void setRankList(List<PracticeRankBean> ranks);
    void showRankError(String message);
}
