/*
 * Turns the activity-list reply into view calls. A non-empty list goes to showActivities, while a
 * null or empty list and any network error each become an error text.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;

import java.util.List;

import okhttp3.Call;

public class ActivityListCallbackImpl extends ActivityListPresenter.ActivityListCallback {
    private final ActivityListPresenter presenter;

    public ActivityListCallbackImpl(ActivityListPresenter presenter) {
        // presenter.super() binds this object to the given presenter instance, as its inner
        // superclass requires.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object response, int id) {
        List<ActivityListBean> list = (List<ActivityListBean>) response;
        // Gson gives null for an empty body
        if (list == null || list.isEmpty()) {
            presenter.view.showError("暂无任何内容！");
        } else {
            presenter.view.showActivities(list);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        presenter.view.showError("网络异常，加载失败！");
    }
}
