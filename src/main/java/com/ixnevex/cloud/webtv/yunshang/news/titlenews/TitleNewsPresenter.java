/*
 * Sends a view-count request for a news item and only logs whether the server answered with code
 * 200; nothing here calls the TitleNewsView kept from construction. The reply is parsed into
 * JsonString by JsonParser, and the request carries the shared RequestTags tag.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestTags;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class TitleNewsPresenter implements TitleNewsContract.TitleNewsModel {

    private TitleNewsView view;

    public TitleNewsPresenter(TitleNewsView view) {
        this.view = view;
    }

    @Override
    public void countNews(String newsId) {
        OkHttpUtils.get()
                .url("http://conf.newsapp.example/App_Config/news/NewsCount")
                .addParams("newsId",newsId)
                .addParams("tagName",ChannelConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(170))
                .tag(RequestTags.getInstance().getTag())
                .build()
                .execute(new JsonCallback<JsonString>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonString response, int id) {
                        handleCountResponse(response,id);
                    }

                    // Failures are dropped without logging, so a failed count has no visible
                    // effect.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    public void handleCountResponse(JsonString response,int id){
                        // Only code 200 is logged as success; 202 and every other code log the
                        // error line.
                        if(response.getCode() == 200){
                            Log.i("count","count success");
                        }else{
                            Log.i("count","count error");
                        }
                    }
                });
    }
}
