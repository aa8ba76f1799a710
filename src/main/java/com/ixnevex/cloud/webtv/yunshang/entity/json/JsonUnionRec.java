/*
 * Extends BaseBean with a list of UnionRecBean as data; getData returns null until it is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionRecBean;

import java.util.List;

public class JsonUnionRec extends BaseBean {
    private List<UnionRecBean> data;

    public List<UnionRecBean> getData() {
        return data;
    }
}
