/*
 * Extends BaseBean with a data field holding a list of ActivityTempBean; getData returns null
 * until the field is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityTempBean;

import java.util.List;

public class JsonActivityTemp extends BaseBean {
    private List<ActivityTempBean> data;

    public List<ActivityTempBean> getData() {
        return data;
    }
}
