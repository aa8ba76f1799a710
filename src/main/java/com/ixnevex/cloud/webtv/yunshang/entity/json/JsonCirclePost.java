/*
 * Extends BaseBean with a list of CirclePostBean as data; getData returns null until it is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CirclePostBean;

import java.util.List;

public class JsonCirclePost extends BaseBean {
    private List<CirclePostBean> data;

    public List<CirclePostBean> getData() {
        return data;
    }
}
