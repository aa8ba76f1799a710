/*
 * Extends BaseBean with a list of UnionBean as data; getData returns null until it is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public class JsonUnion extends BaseBean {
    private List<UnionBean> data;

    public List<UnionBean> getData() {
        return data;
    }
}
