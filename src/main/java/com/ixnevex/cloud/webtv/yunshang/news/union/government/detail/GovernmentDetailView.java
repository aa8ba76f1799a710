/*
 * Callbacks for the government section screen, with a success and an error method for each of
 * banner, sections, recommend and meeting rooms. The meeting room error carries no message, and
 * the banner error carries no type.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NotGatherBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionRecBean;

import java.util.List;

public interface GovernmentDetailView {
    void setBanner(List<NotGatherBean> banner);
    void showLoadError(String message);
    void setSections(List<UnionBean> sections);
    void showError(int type, String message);
    void setRecommend(List<UnionRecBean> recommend);
    void showRecommendError(int type, String message);
    void setMeetingRooms(List<MeetingRoomBean> meetingRooms);
    void showMeetingRoomError();
}
