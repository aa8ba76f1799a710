/*
 * Extends BaseBean with one CircleTagBean as data, which is null until filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleTagBean;

public class JsonCircleTag extends BaseBean {
    private CircleTagBean data;

    public CircleTagBean getData() {
        return data;
    }
}
