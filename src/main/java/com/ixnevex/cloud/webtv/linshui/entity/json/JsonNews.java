/*
 * The news-list reply: the shared code and message from BaseBean, plus the news entries under
 * data.
 */
package com.ixnevex.cloud.webtv.linshui.entity.json;

import com.ixnevex.cloud.webtv.linshui.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

import java.util.List;

public class JsonNews extends BaseBean {
    private List<NewsBean> data;

    public List<NewsBean> getData() {
        return data;
    }
}
