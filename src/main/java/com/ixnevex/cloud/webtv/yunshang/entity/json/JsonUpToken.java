/*
 * Extends BaseBean with one UpTokenBean as data; getData returns null until it is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public class JsonUpToken extends BaseBean {
    private UpTokenBean data;

    public UpTokenBean getData() {
        return data;
    }
}
