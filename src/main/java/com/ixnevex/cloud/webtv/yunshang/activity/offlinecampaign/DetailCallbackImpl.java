/*
 * Hands the detail reply to the view as it is, so a null reply reaches showDetail, which shows a
 * placeholder. A network error becomes an error text.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;

import okhttp3.Call;

public class DetailCallbackImpl extends OfflineCampaignPresenter.DetailCallback {
    private final OfflineCampaignPresenter presenter;

    public DetailCallbackImpl(OfflineCampaignPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        presenter.view.showDetail((OffLineCampaignDetailBean) response);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        presenter.view.showError("网络异常，加载失败！");
    }
}
