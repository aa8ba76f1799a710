/*
 * Callbacks for a section list screen: the loaded sections, or a typed error message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public interface GovernmentSectionView {
    void setSections(List<UnionBean> sections);
    void showError(int type, String message);
}
