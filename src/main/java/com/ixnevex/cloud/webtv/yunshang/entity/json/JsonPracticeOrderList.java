/*
 * Extends BaseBean with a list of PracticeOrderTypeBean as data; getData returns null until the
 * field is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrderTypeBean;

import java.util.List;

public class JsonPracticeOrderList extends BaseBean {
    private List<PracticeOrderTypeBean> data;

    public List<PracticeOrderTypeBean> getData() {
        return data;
    }
}
