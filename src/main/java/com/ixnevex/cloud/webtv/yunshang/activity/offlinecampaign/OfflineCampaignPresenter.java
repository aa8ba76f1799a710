/*
 * Loads and posts data for one offline campaign: its details, paged comments, photo albums and
 * catalog, and new comments. Each method reads the server base URL from the shared AppContext, and
 * where it needs them the user name or avatar too. It sends a request with a method name and the
 * fixed site id 170, then passes the reply to a callback. The abstract callbacks below parse
 * detail, comment and album replies with Gson, and their concrete subclasses receive this
 * presenter. Comment posting reports success or failure straight to the view, and refresh only
 * forwards to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OfflineCampaignPresenter implements OfflineCampaignContract.CircleDetailContract {
    /**
     * The view that the callbacks report to; it is set once in the constructor.
     */
    OfflineCampaignContract.MessageView view;

    public OfflineCampaignPresenter(OfflineCampaignContract.MessageView view) {
        this.view = view;
    }


    @Override
    public void refresh() {
        view.onRefresh();
    }

    @Override
    public void loadDetail(String campaignId) {
        String httpCodeUrl = (String) AppContext.getInstance().getValue("HttpCodeUrl");
        String userName = (String) AppContext.getInstance().getValue("userName");
        OkHttpUtils.get().url(httpCodeUrl).addParams("method", "getActivityDetails").
                addParams("SiteID", String.valueOf(170)).addParams("ActivityID", campaignId).addParams("UserName", userName).build().execute(new DetailCallbackImpl(this));
    }

    @Override
    public void loadComments(String campaignId, String page, String commentObjId, String type) {
        String httpCodeUrl = (String) AppContext.getInstance().getValue("HttpCodeUrl");
        OkHttpUtils.get().url(httpCodeUrl).addParams("method", "getCommentList").addParams("SiteID", String.valueOf(170))
                .addParams("activityID", campaignId).addParams("page", page).addParams("commentObjID", commentObjId).addParams("type", type)
                .build().execute(new CommentCallbackImpl(this));
    }

    @Override
    public void loadAlbums(String campaignId) {
        String httpCodeUrl = (String) AppContext.getInstance().getValue("HttpCodeUrl");
        OkHttpUtils.get().url(httpCodeUrl).addParams("method", "getActivityAlbums").addParams("SiteID", String.valueOf(170))
                .addParams("ActivityID", campaignId).build().execute(new AlbumCallbackImpl(this));
    }

    @Override
    public void postComment(String username, String comment, String campaignId, String type) {
        String httpCodeUrl = (String) AppContext.getInstance().getValue("HttpCodeUrl");
        String headicon = (String) AppContext.getInstance().getValue("headicon");
        OkHttpUtils.post().url(httpCodeUrl).addParams("method", "saveActivityComment").addParams("userName", username)
                .addParams("SiteID", String.valueOf(170))
                .addParams("comment", comment).addParams("activityID", campaignId).addParams("type", type)
                .addParams("commentObjID", campaignId).addParams("logo", headicon).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onCommentFailed();
            }

            public void handleResponse(String response, int id) {
                // Success is judged only by the raw reply text containing SUCCESS anywhere; any
                // other reply, like a transport error, leads to onCommentFailed.
                if (response.contains("SUCCESS")) {
                    view.onCommentSuccess();
                } else {
                    view.onCommentFailed();
                }
            }
        });
    }

    @Override
    public void loadCatalog(String campaignId) {
        String httpCodeUrl = (String) AppContext.getInstance().getValue("HttpCodeUrl");
        OkHttpUtils.get().url(httpCodeUrl)
                .addParams("method", "getActivityCatalog")
                .addParams("ActivityID", campaignId)
                .addParams("siteId", String.valueOf(170))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        // The catalog response is ignored
                    }

                    // Transport errors for the catalog are dropped, so a failed catalog request
                    // changes nothing in the view.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                });
    }

    /**
     * Subclasses supply onResponse and onError; this base only converts the body, and the parsed
     * bean it returns is the result the callback delivers.
     */
    public abstract class DetailCallback extends Callback {

        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return parseDetail(response, id);
        }

        public OffLineCampaignDetailBean parseDetail(Response response, int id) throws Exception {
            String json = response.body().string();
            // The full raw detail JSON is logged at info level before parsing.
            Log.i("@@@@@线下活动详情", json);
            // Gson maps the JSON object directly onto OffLineCampaignDetailBean; a malformed body
            // throws, and the exception leaves parseNetworkResponse.
            return new Gson().fromJson(json, OffLineCampaignDetailBean.class);
        }
    }

    public abstract class CommentCallback extends Callback {

        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return parseComments(response, id);
        }

        public List<CampaignCommentBean> parseComments(Response response, int id) throws Exception {
            String json = response.body().string();
            // The TypeToken keeps the generic element type so Gson yields CampaignCommentBean
            // items; the reply must be a JSON array.
            Type type = new TypeToken<ArrayList<CampaignCommentBean>>() {
            }.getType();
            return new Gson().fromJson(json, type);

        }
    }

    public abstract class AlbumCallback extends Callback {

        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return parseAlbums(response, id);
        }

        public List<OffLineCampaignAlbumsBean> parseAlbums(Response response, int id) throws Exception {
            String json = response.body().string();
            // This follows the same array parsing as the comment parser, this time for album
            // entries.
            Type type = new TypeToken<ArrayList<OffLineCampaignAlbumsBean>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
    }


}
