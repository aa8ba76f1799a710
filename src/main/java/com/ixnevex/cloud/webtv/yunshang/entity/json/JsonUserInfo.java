/*
 * Extends BaseBean with one UserInfoBean as data; getData returns null until it is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

public class JsonUserInfo extends BaseBean {
    private UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }
}
