/*
 * Fetches the activity list and turns the JSON reply into a list of ActivityListBean.
 * loadActivityList reads the server address from the shared AppContext, sends a GET with the
 * method name and the fixed site id 170, and hands the reply to a callback that receives this
 * presenter. The abstract callback below does only the Gson parsing, and a concrete subclass
 * reports the result.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ActivityListPresenter implements ActivityListContract.CircleDetailContract {
    ActivityListView view;

    ActivityListPresenter(ActivityListView view) {
        this.view = view;
    }

    @Override
    public void loadActivityList() {
        // The base URL comes from the shared AppContext value store under HttpCodeUrl, so it has
        // to be stored there before a list is loaded.
        String httpCodeUrl = (String) AppContext.getInstance().getValue("HttpCodeUrl");
        OkHttpUtils
                .get()
                .url(httpCodeUrl)
                .addParams("method", "getActivityList")
                .addParams("SiteID", String.valueOf(170))
                .build()
                .execute(new ActivityListCallbackImpl(this));
    }

    abstract class ActivityListCallback extends Callback {
        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return parseActivityList(response, id);
        }

        public List<ActivityListBean> parseActivityList(Response response, int id) throws Exception {
            // The body is read into a string exactly once, because an OkHttp response body can be
            // consumed only once.
            String json = response.body().string();
            // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
            // build ActivityListBean items instead of untyped maps.
            Type type = new TypeToken<ArrayList<ActivityListBean>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
    }


}
