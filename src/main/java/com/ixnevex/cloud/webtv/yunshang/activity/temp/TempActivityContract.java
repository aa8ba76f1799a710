/*
 * Three page loads for the activity lists, and a view that takes either the loaded data or a
 * numbered error.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityTempBean;

import java.util.List;

public interface TempActivityContract {
    interface CircleDetailContract {
        void loadActivities(int pageNum);
        void loadCollections(int pageNum);
        void loadUsers(int pageNum);
    }

    interface MessageView {
        void showData(List<ActivityTempBean> data);
        void showError(int type, String message);
    }
}
