/*
 * Extends BaseBean with an int data value, which is 0 until filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

public class JsonCoin extends BaseBean {
    private int data;

    public int getData() {
        return data;
    }
}
