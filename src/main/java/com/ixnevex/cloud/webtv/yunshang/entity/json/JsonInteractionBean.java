/*
 * Extends BaseBean with a list of InteractionBean as data; getData returns null until the field is
 * filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.InteractionBean;

import java.util.List;

public class JsonInteractionBean extends BaseBean {
    private List<InteractionBean> data;

    public List<InteractionBean> getData() {
        return data;
    }
}
