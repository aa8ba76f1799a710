/*
 * Extends BaseBean with a list of RecFriendBean as data; getData returns null until it is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.RecFriendBean;

import java.util.List;

public class JsonRecFriends extends BaseBean {
    private List<RecFriendBean> data;

    public List<RecFriendBean> getData() {
        return data;
    }
}
