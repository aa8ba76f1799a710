/*
 * The list-ads reply: the shared code and message from BaseBean, plus the ad entries under data.
 */
package com.ixnevex.cloud.webtv.linshui.entity.json;

import com.ixnevex.cloud.webtv.linshui.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

import java.util.List;

public class JsonHomeAdv extends BaseBean {
    private List<AdvHomeBean> data;

    public List<AdvHomeBean> getData() {
        return data;
    }
}
