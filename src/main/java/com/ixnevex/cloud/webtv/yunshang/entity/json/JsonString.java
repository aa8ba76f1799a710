/*
 * Extends BaseBean with a plain string as data, which is null until filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

public class JsonString extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
