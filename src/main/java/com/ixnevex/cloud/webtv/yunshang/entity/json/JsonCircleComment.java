/*
 * Extends BaseBean with one CircleCommentBean as data; getData returns null until it is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleCommentBean;

public class JsonCircleComment extends BaseBean {
    private CircleCommentBean data;

    public CircleCommentBean getData() {
        return data;
    }
}
