/*
 * Extends BaseBean with one UserBean as data, which is null until filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;

public class JsonUser extends BaseBean {
    private UserBean data;

    public UserBean getData() {
        return data;
    }
}
