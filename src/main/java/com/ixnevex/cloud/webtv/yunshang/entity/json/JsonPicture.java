/*
 * Extends BaseBean with one PictureBean, a title and its pictures, as data.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PictureBean;

public class JsonPicture extends BaseBean {
    private PictureBean data;

    public PictureBean getData() {
        return data;
    }
}
