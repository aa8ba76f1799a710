/*
 * Loads pages of activities, of the user's collections and of users from a separate activity API,
 * and sends each result or an error to the view. Each of the three loaders checks connectivity
 * first. It then issues a GET tagged with the current activity, and JsonCallback with a JsonParser
 * turns the reply into JsonActivityTemp. A reply code of 200 passes its data to showData. Any
 * other code shows error type 2 with the app's error string, while transport failures and a
 * missing connection show error type 1 with a fixed message.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonActivityTemp;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestTags;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class TempActivityPresenter implements TempActivityContract.CircleDetailContract {

    /**
     * The view that every callback reports to; it is set once in the constructor.
     */
    private TempActivityContract.MessageView view;

    public TempActivityPresenter(TempActivityContract.MessageView view) {
        this.view = view;
    }

    @Override
    public void loadActivities(int pageNum) {
        // Without a connection no request is sent, and the view gets error type 1 at once.
        if (NetworkUtils.isConnected(AppContext.getInstance())) {
            // The page number goes out as actId, and the site id is fixed at 170. The request is
            // tagged with the current activity, so it is grouped under the screen that made it.
            OkHttpUtils.get()
                    .url("http://actapi.example/act/listBySite")
                    .addParams("siteId", String.valueOf(170))
                    .addParams("actId", String.valueOf(pageNum))
                    .tag(RequestTags.getInstance().currentActivity())
                    .build()
                    .execute(new JsonCallback<JsonActivityTemp>(new JsonParser()) {
                        @Override
                        public void onResponse(JsonActivityTemp response, int id) {
                            handleResponse(response, id);
                        }

                        public void handleResponse(JsonActivityTemp response, int id) {
                            // Only code 200 counts as success; a reply carrying code 500, for
                            // example, shows error type 2 instead of data.
                            if (response.getCode() == 200) {
                                view.showData(response.getData());
                            } else {
                                // The error text is a string resource resolved through the current
                                // activity.
                                view.showError(2, RequestTags.getInstance().currentActivity().getString(R.string.error_str));
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A cancelled call also ends up in onError; skipping it keeps a
                            // cancelled request from showing the busy message.
                            if (!call.isCanceled())
                                view.showError(1, "网络繁忙，请稍后再试");
                        }
                    });

        } else {
            view.showError(1, "无网络连接，请检查您的网络...");
        }
    }

    @Override
    public void loadCollections(int pageNum) {
        if (NetworkUtils.isConnected(AppContext.getInstance())) {
            // Collections are looked up by the stored user name, sent as the phone parameter,
            // instead of by site id.
            String userName = (String) AppContext.getInstance().getValue("userName");
            OkHttpUtils.get()
                    .url("http://actapi.example/act/collectionList")
                    .addParams("phone", userName)
                    .addParams("actId", String.valueOf(pageNum))
                    .tag(RequestTags.getInstance().currentActivity())
                    .build()
                    .execute(new JsonCallback<JsonActivityTemp>(new JsonParser()) {
                        @Override
                        public void onResponse(JsonActivityTemp response, int id) {
                            handleResponse(response, id);
                        }

                        public void handleResponse(JsonActivityTemp response, int id) {
                            if (response.getCode() == 200) {
                                view.showData(response.getData());
                            } else {
                                view.showError(2, RequestTags.getInstance().currentActivity().getString(R.string.error_str));
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (!call.isCanceled())
                                view.showError(1, "网络繁忙，请稍后再试");
                        }
                    });
        } else {
            view.showError(1, "无网络连接，请检查您的网络...");
        }
    }

    @Override
    public void loadUsers(int pageNum) {
        if (NetworkUtils.isConnected(AppContext.getInstance())) {
            String userName = (String) AppContext.getInstance().getValue("userName");
            // This uses the same request shape as loadCollections but queries the user list.
            OkHttpUtils.get()
                    .url("http://actapi.example/act/userList")
                    .addParams("phone", userName)
                    .addParams("actId", String.valueOf(pageNum))
                    .tag(RequestTags.getInstance().currentActivity())
                    .build()
                    .execute(new JsonCallback<JsonActivityTemp>(new JsonParser()) {
                        @Override
                        public void onResponse(JsonActivityTemp response, int id) {
                            handleResponse(response, id);
                        }

                        public void handleResponse(JsonActivityTemp response, int id) {
                            if (response.getCode() == 200) {
                                view.showData(response.getData());
                            } else {
                                view.showError(2, RequestTags.getInstance().currentActivity().getString(R.string.error_str));
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // As in the other loaders, cancelled calls stay silent, and only real
                            // failures reach the view.
                            if (!call.isCanceled())
                                view.showError(1, "网络繁忙，请稍后再试");
                        }
                    });
        } else {
            view.showError(1, "无网络连接，请检查您的网络...");
        }
    }
}
