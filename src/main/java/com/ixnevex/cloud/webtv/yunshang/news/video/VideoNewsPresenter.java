/*
 * Drives a video news screen: each method sends one HTTP request and maps the reply onto a
 * VideoNewsView callback, keeping no state apart from the view. Detail loading and click counting
 * go to fixed config endpoints. Collecting, uncollecting and commenting go to the URL stored in
 * AppContext under HttpCodeUrl, and any reply that contains SUCCESS counts as success. The
 * read-coin reward posts an encrypted JSON body built from RequestEncryptor settings and decodes
 * the reply with the same key. Every request except the reward carries the shared request tag.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNormalNews;
import com.ixnevex.cloud.webtv.yunshang.utils.ErrorMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestEncryptor;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestTags;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoNewsPresenter implements VideoNewsContract.Presenter {

    private VideoNewsView view;

    public VideoNewsPresenter(VideoNewsView view) {
        this.view = view;
    }

    @Override
    public void loadNewsDetail(String newsId) {
        // The user name is read from AppContext at call time, so the next request picks up a
        // change of user.
        String userName = (String) AppContext.getInstance().getValue("userName");
        OkHttpUtils
                .get()
                .url("http://conf.newsportal.example/App_Config/news/commonNews")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("userName", userName)
                .addParams("siteId", "170")
                .addParams("newsId", newsId)
                .tag(RequestTags.getInstance().getTag())
                .build()
                .execute(new JsonCallback<JsonNormalNews>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonNormalNews response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (call.isCanceled())
                            return;
                        view.showError(0, "网络异常，加载失败！");
                    }

                    public void handleResponse(JsonNormalNews response, int id) {
                        int code = response.getCode();
                        // Code 200 passes getData to showNewsDetail as it is. Code 202 shows error
                        // kind 2, and any other code shows kind 1.
                        if (code == 200) {
                            view.showNewsDetail(response.getData());
                        } else if (code == 202) {
                            view.showError(2, "暂无任何内容！");
                        } else {
                            view.showError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void collectArticle(String articleId) {
        // Both HttpCodeUrl and userName come from AppContext at call time. The server action is
        // chosen by the method parameter, here collectArticle.
        String httpCodeUrl = (String) AppContext.getInstance().getValue("HttpCodeUrl");
        String userName = (String) AppContext.getInstance().getValue("userName");
        OkHttpUtils
                .get()
                .url(httpCodeUrl)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("method", "collectArticle")
                .addParams("userName", userName)
                .addParams("siteId", String.valueOf(170))
                .addParams("articleID", articleId)
                .tag(RequestTags.getInstance().getTag())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled collect request is reported through onRequestCanceled. Other
                        // failures log the exception message, or 空 when it is null, before showing
                        // a network error.
                        if (call.isCanceled()) {
                            view.onRequestCanceled();
                            return;
                        }
                        Log.i("@@收藏出错", null == e.getMessage() ? "空" : e.getMessage());
                        view.onCollectError("网络异常，请稍后重试！");
                    }

                    public void handleResponse(String response, int id) {
                        Log.i("@@收藏", response);
                        // Success is a substring test: any body that contains SUCCESS counts as
                        // collected, and everything else, including an empty body, goes to
                        // onCollectError.
                        if (response.contains("SUCCESS")) {
                            view.onCollectSuccess("成功收藏");
                        } else {
                            view.onCollectError("收藏失败，请稍后重试！");
                        }
                    }
                });
    }

    @Override
    public void cancelCollectArticle(String articleId) {
        // Same request shape as collectArticle except for the method value deleteCollectArticle.
        // The outcome goes to the cancel-collect callbacks instead.
        String httpCodeUrl = (String) AppContext.getInstance().getValue("HttpCodeUrl");
        String userName = (String) AppContext.getInstance().getValue("userName");
        OkHttpUtils
                .get()
                .url(httpCodeUrl)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("method", "deleteCollectArticle")
                .addParams("userName", userName)
                .addParams("siteId", String.valueOf(170))
                .addParams("articleID", articleId)
                .tag(RequestTags.getInstance().getTag())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (call.isCanceled()) {
                            view.onRequestCanceled();
                            return;
                        }
                        Log.i("@@取消收藏出错", null == e.getMessage() ? "空" : e.getMessage());
                        view.onCancelCollectError("网络异常，请稍后重试!");
                    }

                    public void handleResponse(String response, int id) {
                        Log.i("@@取消收藏", response);
                        if (response.contains("SUCCESS")) {
                            view.onCancelCollectSuccess();
                        } else {
                            view.onCancelCollectError("取消失败，请稍后重试！");
                        }
                    }
                });
    }

    @Override
    public void submitComment(String title,
                              String catalogId,
                              String catalogType,
                              String articleId,
                              String commentUser,
                              String content) {
        // The comment is sent as a POST form. The avatar comes from AppContext under headicon,
        // while the commenter name is supplied by the caller.
        String httpCodeUrl = (String) AppContext.getInstance().getValue("HttpCodeUrl");
        String headIcon = (String) AppContext.getInstance().getValue("headicon");
        OkHttpUtils
                .post()
                .url(httpCodeUrl)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("method", "addComment")
                .addParams("siteId", String.valueOf(170))
                .addParams("Title", title)
                .addParams("catalogId", catalogId)
                .addParams("catalogType", catalogType)
                .addParams("articleId", articleId)
                .addParams("commentUser", commentUser)
                .addParams("content", content)
                .addParams("ip", "127.0.0.1")
                .addParams("logo", headIcon)
                .tag(RequestTags.getInstance().getTag())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled comment requests are dropped silently, whereas the collect
                        // calls notify onRequestCanceled.
                        if (call.isCanceled())
                            return;
                        view.onCommentError("网络异常，跟帖失败，请稍后重试!");
                    }

                    public void handleResponse(String response, int id) {
                        if (response.contains("SUCCESS")) {
                            view.onCommentSuccess("跟帖成功，等待审核!");
                        } else {
                            view.onCommentError("跟帖失败，请稍后重试!");
                        }
                    }
                });
    }

    @Override
    public void countNewsClick(String newsId) {
        // Click counting shows nothing to the view, and its onError is empty, so failures go
        // unreported.
        OkHttpUtils
                .get()
                .url("http://conf.newsportal.example/App_Config/news/NewsCount")
                .addParams("newsId", newsId)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(170))
                .tag(RequestTags.getInstance().getTag())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    public void handleResponse(String response, int id) {
                        // Any non-null body is logged as a counted click; its content is not
                        // examined.
                        if (response != null)
                            Log.i("success_count", "点击数统计成功！");
                    }
                });
    }

    @Override
    public void rewardReadCoin(String userName) {
        // getConfig supplies the target url and the codeKey. That key encrypts the request body,
        // and through ResponseCallback it also decodes the reply.
        Map<String, String> paramsDes = RequestEncryptor.getConfig("http://mps.newsportal.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            // If a put throws, the stack trace is printed and the request still goes out with the
            // fields added so far.
            jsonObject.put("siteId", 170);
            jsonObject.put("version", MyConfig.version);
            jsonObject.put("name", "readNews");
            jsonObject.put("username", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is encrypted with codeKey and posted as raw bytes marked as UTF-8 JSON.
        // This request has no shared tag.
        OkHttpUtils
                .postByte()
                .url(paramsDes.get("url"))
                .content(RequestEncryptor.encrypt(paramsDes.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<JsonCoin>(new JsonParser(), paramsDes.get("codeKey")) {
                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        handleResponse(response, id);
                    }

                    // There is no cancel check here, so any failure, including cancellation, calls
                    // onCoinError.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onCoinError("网络异常！");
                    }

                    public void handleResponse(JsonCoin response, int id) {
                        int code = response.getCode();
                        // Code 200 passes the coin data to onCoinRewarded. Any other code is
                        // turned into text by ErrorMessages.getMessage; for example, a 500 reply
                        // shows whatever that lookup returns for 500.
                        if (code == 200) {
                            view.onCoinRewarded(response.getData());
                        } else {
                            view.onCoinError(ErrorMessages.getMessage(code));
                        }
                    }
                });
    }
}
