package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.GovernmentSectionActivity;

import java.util.List;

/**
 * The sub-sections (type 1) of a town section: their names, or the error text, shown as the
 * government sections are.
 */
public class Town2SubSectionActivity extends GovernmentSectionActivity implements SubSectionListView {

    @Override
    protected void load(String sections) {
        new Town2SubSectionPresenter(this).loadSubSections(sections);
    }

    @Override
    public void showSubSections(List<UnionBean> sections) {
        setSections(sections);
    }
}
