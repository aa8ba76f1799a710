/*
 * Extends BaseBean with a list of PracticeRankBean as data; getData returns null until the field
 * is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankBean;

import java.util.List;

public class JsonPracticeRank extends BaseBean {
    private List<PracticeRankBean> data;

    public List<PracticeRankBean> getData() {
        return data;
    }
}
