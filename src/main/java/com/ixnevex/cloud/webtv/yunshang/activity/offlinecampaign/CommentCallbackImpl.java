/*
 * Passes the comment reply to the campaign view. A null list becomes an empty one, which still
 * lets showComments step a later page back, and a network error becomes an error text.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CommentCallbackImpl extends OfflineCampaignPresenter.CommentCallback {
    private final OfflineCampaignPresenter presenter;

    public CommentCallbackImpl(OfflineCampaignPresenter presenter) {
        // presenter.super() binds this object to the given presenter instance, as its inner
        // superclass requires.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object response, int id) {
        List<CampaignCommentBean> comments = (List<CampaignCommentBean>) response;
        presenter.view.showComments(comments == null ? new ArrayList<CampaignCommentBean>() : comments);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        presenter.view.showError("网络异常，加载失败！");
    }
}
