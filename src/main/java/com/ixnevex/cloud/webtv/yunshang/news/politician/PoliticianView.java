/*
 * Callbacks for a politician screen: the loaded list, or an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician;

import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianBean;

import java.util.List;

public interface PoliticianView {
    void setPoliticians(List<PoliticianBean> politicians);
    void showError(String message);
}
