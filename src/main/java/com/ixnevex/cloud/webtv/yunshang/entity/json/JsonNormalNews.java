/*
 * Extends BaseBean with one NormalNewsBean as data; getData returns null until it is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

public class JsonNormalNews extends BaseBean {
    private NormalNewsBean data;

    public NormalNewsBean getData() {
        return data;
    }
}
