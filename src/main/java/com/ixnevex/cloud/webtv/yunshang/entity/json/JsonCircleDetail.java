/*
 * Extends BaseBean with a single CircleHomeBean topic as data, which is null until filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

public class JsonCircleDetail extends BaseBean {
    private CircleHomeBean data;

    public CircleHomeBean getData() {
        return data;
    }
}
