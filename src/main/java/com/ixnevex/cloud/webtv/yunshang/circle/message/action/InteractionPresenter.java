/*
 * Loads pages of interaction notices for the current user through interactList and flags a single
 * notice through flagInteract. Both requests use a formatted time string as URL timestamp and
 * request id, read the user name from AppContext, and post a body built by
 * RequestEncryptor.encrypt with that id. Results of loadInteractions go to the view given at
 * construction. flagInteraction only writes a log line on success and tells the view nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.action;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonInteractionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestTags;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestEncryptor;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 消息模块交互通知的数据操作
 */

public class InteractionPresenter implements InteractionContract.Presenter {

    /**
     * Final and set once; only loadInteractions calls it.
     */
    private final InteractionContract.View view;

    /**
     * Package-private, so only classes in this package can create the presenter.
     */
    InteractionPresenter(InteractionContract.View view) {
        this.view = view;
    }

    /**
     * lastMsgId is the paging cursor sent to the server; type is never sent and is handed back
     * unchanged to showInteractions with the data.
     */
    @Override
    public void loadInteractions(int lastMsgId, final int type) {
        String time = new SimpleDateFormat("").format(new Date());
        String requestId = time;
        String url = "http://api.circle.example/api?timestamp=" + time;
        String userName = (String) AppContext.getInstance().getValue("userName");
        String requestData = "siteId=170&method=interactList&username=" + userName + "&lastMsgId=" + lastMsgId;
        OkHttpUtils.postByte().url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(requestId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<JsonInteractionBean>(new JsonParser(), requestId) {
                    @Override
                    public void onResponse(JsonInteractionBean response, int id) {
                        handleInteractions(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls are ignored; other failures and non-200 codes both end
                        // in showError.
                        if (!call.isCanceled()) {
                            view.showError();
                        }
                    }

                    void handleInteractions(JsonInteractionBean bean, int id) {
                        // Code 200 passes the data through without checking it, so an empty or
                        // null page still reaches showInteractions rather than showError.
                        if (bean.getCode() == 200) {
                            view.showInteractions(bean.getData(), type);
                        } else {
                            view.showError();
                        }
                    }
                });
    }

    @Override
    public void flagInteraction(int msgId) {
        String time = new SimpleDateFormat("").format(new Date());
        String requestId = time;
        String url = "http://api.circle.example/api?timestamp=" + time;
        String userName = (String) AppContext.getInstance().getValue("userName");
        String requestData = "siteId=170&method=flagInteract&username=" + userName + "&msgId=" + msgId;
        OkHttpUtils.postByte().url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(requestId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<BaseBean>(new JsonParser(), requestId) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        handleFlag(response, id);
                    }

                    // Transport failures are dropped, so a failed flag leaves no trace in the log
                    // or the view.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    void handleFlag(BaseBean bean, int id) {
                        // Only code 200 is logged; any other code is ignored.
                        if (bean.getCode() == 200) {
                            Log.i("clear_tips", "success");
                        }
                    }
                });
    }
}
