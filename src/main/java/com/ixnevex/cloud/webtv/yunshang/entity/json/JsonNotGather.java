/*
 * Extends BaseBean with a list of NotGatherBean as data; getData returns null until it is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NotGatherBean;

import java.util.List;

public class JsonNotGather extends BaseBean {
    private List<NotGatherBean> data;

    public List<NotGatherBean> getData() {
        return data;
    }
}
