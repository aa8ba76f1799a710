package com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.GovernmentSectionActivity;

import java.util.List;

/**
 * The sub-sections (type 0) of a town section: their names, or the error text, shown as the
 * government sections are.
 */
public class QxTownSubSectionActivity extends GovernmentSectionActivity implements SubSectionListView {

    @Override
    protected void load(String sections) {
        new QxTownSubSectionPresenter(this).loadSubSections(sections);
    }

    @Override
    public void showSubSections(List<UnionBean> sections) {
        setSections(sections);
    }
}
