/*
 * Callbacks for a user's page: the first load, appended topic pages, a typed load error, a success
 * and error pair for each social action, and a mail permission result.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUCenterBean;

import java.util.List;

public interface UserCenterView {
    void showUserCenter(CircleUCenterBean userCenter);
    void showMoreTopics(List<CircleHomeBean> topics);
    void showError(int type, String message);
    void showFollowSuccess(String message);
    void showFollowError(String message);
    void showUnfollowSuccess(String message);
    void showUnfollowError(String message);
    void showBlockSuccess(String message);
    void showBlockError(String message);
    void showUnblockSuccess(String message);
    void showUnblockError(String message);
    void showMailPermit(int result, String message);
}
