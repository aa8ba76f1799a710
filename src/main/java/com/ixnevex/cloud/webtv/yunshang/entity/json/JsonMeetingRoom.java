/*
 * Extends BaseBean with a list of MeetingRoomBean as data; getData returns null until it is
 * filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoomBean;

import java.util.List;

public class JsonMeetingRoom extends BaseBean {
    private List<MeetingRoomBean> data;

    public List<MeetingRoomBean> getData() {
        return data;
    }
}
