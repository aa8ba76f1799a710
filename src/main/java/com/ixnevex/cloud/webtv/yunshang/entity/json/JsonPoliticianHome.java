/*
 * Extends BaseBean with a list of PoliticianBean as data; getData returns null until it is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianBean;

import java.util.List;

public class JsonPoliticianHome extends BaseBean {
    private List<PoliticianBean> data;

    public List<PoliticianBean> getData() {
        return data;
    }
}
