package com.ixnevex.cloud.webtv.yunshang.activity;

public interface ActivityListContract {
    interface CircleDetailContract {
        void loadActivityList();
    }
}
