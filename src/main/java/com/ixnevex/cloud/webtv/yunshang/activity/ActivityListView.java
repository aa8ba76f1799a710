package com.ixnevex.cloud.webtv.yunshang.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;

import java.util.List;

public interface ActivityListView {
    void showActivities(List<ActivityListBean> activities);
    void showError(String message);
}
