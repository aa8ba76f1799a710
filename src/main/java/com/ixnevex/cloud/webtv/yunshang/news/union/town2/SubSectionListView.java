/*
 * Callbacks for a sub-section list: the sub-sections, or a typed error message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public interface SubSectionListView {
    void showSubSections(List<UnionBean> sections);
    void showError(int type, String message);
}
