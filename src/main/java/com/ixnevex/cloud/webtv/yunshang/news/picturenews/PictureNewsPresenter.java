/*
 * Loads the picture news for one item and passes the outcome to the PictureNewsView given at
 * construction; it also sends a view-count request and handles collecting and uncollecting an
 * article. Every method builds a GET through OkHttpUtils with the site tag name, the fixed siteId
 * 170 and the shared RequestTags tag, then executes it asynchronously; an anonymous callback maps
 * the reply onto one view method. The user name, and for collecting the target URL, are read from
 * AppContext on each call, so they must be stored there before these methods run. Codes passed to
 * showError are 0 for a network failure, 1 for an unexpected server code and 2 for empty content.
 */
package com.ixnevex.cloud.webtv.yunshang.news.picturenews;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPicture;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestTags;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Keeps no state besides the view, so overlapping requests do not interfere; each result reaches
 * the view only through its own callback, in whatever order the replies arrive.
 */
public class PictureNewsPresenter implements PictureNewsContract.PictureNewsModel {

    private PictureNewsView view;

    public PictureNewsPresenter(PictureNewsView view) {
        this.view = view;
    }
    @Override
    public void loadPictureNews(String newsId) {
        // Read on each call, so a user name stored later is picked up; the cast throws
        // ClassCastException if something other than a String is stored under this key.
        String userName = (String) AppContext.getInstance().getValue("userName");
        OkHttpUtils.get().url("http://conf.newsapp.example/App_Config/news/imageNews")
                .addParams("tagName",ChannelConfig.SITE_NAME)
                .addParams("userName",userName)
                .addParams("siteId", String.valueOf(170))
                .addParams("newsId",newsId)
                .tag(RequestTags.getInstance().getTag())
                .build()
                .execute(new JsonCallback<JsonPicture>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonPicture response, int id) {
                        handlePictureResponse(response,id);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancellation is not treated as a failure; only a real network error
                        // shows code 0.
                        if(!call.isCanceled()){
                            view.showError(0,"网络异常，加载失败！");
                        }
                    }
                    // Code 200 with a non-empty content list shows the pictures. Code 200 with
                    // null data, null content or an empty list, and code 202, all give code 2. Any
                    // other code, e.g. 500, gives code 1.
                    public void handlePictureResponse(JsonPicture response,int id){
                        if(response.getCode() == 200){
                            if(response.getData() != null && response.getData().getContent() != null
                                    && response.getData().getContent().size()>0){
                                view.setPictureNews(response.getData());
                            }else{
                                view.showError(2,"暂无任何内容！");
                            }
                        }else if(response.getCode() == 202) {
                            view.showError(2, "暂无任何内容！");
                        } else{
                            view.showError(1,"解析出错，加载失败！");
                        }
                    }
                });


    }
    /**
     * Sends no user name, and its reply only reaches the log; failures are dropped, so counting
     * never changes what the screen shows.
     */
    @Override
    public void countNews(String newsId) {
        OkHttpUtils.get().url("http://conf.newsapp.example/App_Config/news/NewsCount")
                .addParams("newsId",newsId)
                .addParams("tagName",ChannelConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(170))
                .tag(RequestTags.getInstance().getTag())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleCountResponse(response,id);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    public void handleCountResponse(String response,int id){
                        // Any non-null body counts as success, whatever it contains; the body is
                        // not parsed.
                        if(response != null){
                            Log.i("success_count","点击数统计成功！");
                        }else{
                            Log.e("error_count","新闻点击数返回为空！");
                        }
                    }
                });
    }

    @Override
    public void collectArticle(String articleId) {
        // The endpoint comes from AppContext under HttpCodeUrl rather than a fixed address. The
        // server picks the action from the method parameter: collectArticle here,
        // deleteCollectArticle in cancelCollect.
        String httpCodeUrl = (String) AppContext.getInstance().getValue("HttpCodeUrl");
        String user = (String) AppContext.getInstance().getValue("userName") ;
        OkHttpUtils.get().url(httpCodeUrl)
                .addParams("tagName",ChannelConfig.SITE_NAME)
                .addParams("method","collectArticle")
                .addParams("userName",user)
                .addParams("siteId", String.valueOf(170))
                .addParams("articleID",articleId)
                .tag(RequestTags.getInstance().getTag())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleCollectResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled collect is still reported, through onRequestCanceled, so
                        // every collect attempt ends in exactly one of three view calls.
                        if(!call.isCanceled()){
                            // Some exceptions carry no message, so a placeholder string is logged
                            // in that case.
                            Log.i("@@收藏出错",e.getMessage() == null ? "空" : e.getMessage());
                            view.collectFailed("网络异常，请稍后重试！");
                        }else{
                            view.onRequestCanceled();
                        }
                    }
                    public void handleCollectResponse(String response,int id){
                        // Success is a substring test on the raw body: a body such as
                        // {"result":"SUCCESS"} counts, and anything without that word is reported
                        // as a failure.
                        if(response.contains("SUCCESS")){
                            view.collectSucceeded("成功收藏");
                        }else{
                            view.collectFailed("收藏失败，请稍后重试！");
                        }
                    }

                });
    }

    @Override
    public void cancelCollect(String articleId) {
        String httpCodeUrl = (String) AppContext.getInstance().getValue("HttpCodeUrl");
        String user = (String) AppContext.getInstance().getValue("userName");
        OkHttpUtils.get().url(httpCodeUrl)
                .addParams("tagName",ChannelConfig.SITE_NAME)
                .addParams("method","deleteCollectArticle")
                .addParams("userName",user)
                .addParams("siteId", String.valueOf(170))
                .addParams("articleID",articleId)
                .tag(RequestTags.getInstance().getTag())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleCancelResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Mirrors collectArticle: real failures show the retry message, while
                        // cancellation goes to onRequestCanceled.
                        if(!call.isCanceled()){
                            Log.i("@@取消收藏出错",e.getMessage() == null ? "空" : e.getMessage());
                            view.cancelCollectFailed("网络异常，请稍后重试!");
                        }else{
                            view.onRequestCanceled();
                        }
                    }
                    public void handleCancelResponse(String response ,int id){
                        // The raw body is logged before the same SUCCESS substring test that
                        // collecting uses.
                        Log.i("@@取消收藏",response);
                        if(response.contains("SUCCESS")){
                            view.cancelCollectSucceeded();
                        }else{
                            view.cancelCollectFailed("取消失败，请稍后重试！");
                        }
                    }

                });
    }
}
