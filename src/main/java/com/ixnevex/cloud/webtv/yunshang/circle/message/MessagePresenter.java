/*
 * Sends one fire-and-forget request for the current user with method systemMsgFlag. The request is
 * built like the other circle presenters, from a formatted time string used as URL timestamp and
 * request id, the user name from AppContext, and a body from RequestEncryptor.encrypt. No view is
 * held, so neither success nor failure reaches the UI.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestTags;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestEncryptor;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 消息模块通用事件操作
 */

public class MessagePresenter implements MessageContract.Presenter {
    @Override
    public void markSystemMessagesRead() {
        String time = new SimpleDateFormat("").format(new Date());
        String requestId = time;
        String url = "http://api.circle.example/api?timestamp=" + time;
        String userName = (String) AppContext.getInstance().getValue("userName");
        String requestData = "siteId=170&method=systemMsgFlag&username=" + userName;

        OkHttpUtils.postByte().url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(requestId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<BaseBean>(new JsonParser(), requestId) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Non-cancelled failures are only logged, and appending "" keeps a null
                        // message printable.
                        if (!call.isCanceled()) {
                            Log.e("error_http", e.getMessage() + "");
                        }
                    }

                    // The code is read and discarded, so every server reply, successful or not,
                    // ends here with no effect.
                    void handleResponse(BaseBean bean, int id) {
                        // 返回结果无需处理
                        bean.getCode();
                    }
                });
    }
}
