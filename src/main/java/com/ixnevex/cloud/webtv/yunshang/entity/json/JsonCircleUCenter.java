/*
 * Extends BaseBean with one CircleUCenterBean, a nickname plus topics, as data; it is null until
 * filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUCenterBean;

public class JsonCircleUCenter extends BaseBean {
    private CircleUCenterBean data;

    public CircleUCenterBean getData() {
        return data;
    }
}
