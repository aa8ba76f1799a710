/*
 * Feeds a government detail screen from four independent requests keyed by one catalog id: banner
 * items, sub-sections, recommended content and meeting rooms, each delivered to the
 * GovernmentDetailView held since construction. The requests share no state and may be issued in
 * any order; each callback chooses between a setter and an error method on the view. The first
 * three send the site tag name and the shared RequestTags tag, while the meeting-room request has
 * neither.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonMeetingRoom;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnionRec;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestTags;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class GovernmentDetailPresenter implements GovernmentDetailContract.GovernmentDetailModel{
    private GovernmentDetailView view;

    public GovernmentDetailPresenter(GovernmentDetailView view) {
        this.view = view;
    }

    /**
     * Unlike the other loaders, the banner callback never checks the reply code; any reply with a
     * non-empty data list is shown.
     */
    @Override
    public void loadBanner(String catalogId) {
        OkHttpUtils.get()
                .url("http://conf.newsapp.example/App_Config/app/sectionsTop")
                .addParams("siteId", "170")
                .addParams("tagName",ChannelConfig.SITE_NAME)
                .addParams("sections",catalogId)
                .tag(RequestTags.getInstance().getTag())
                .build()
                .execute(new JsonCallback<JsonNotGather>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        handleTopResponse(response,id);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancellation is silent; other failures go to showLoadError rather than
                        // showError, which keeps banner errors apart from section errors.
                        if(!call.isCanceled()){
                            view.showLoadError("网络异常，加载轮播失败！");
                        }
                    }
                    public void handleTopResponse(JsonNotGather response,int id){
                        // For example, a reply with code 202 but two items still fills the banner,
                        // while null or empty data shows the generic load error.
                        if(response.getData() != null && response.getData().size() >0 ){
                            view.setBanner(response.getData());
                        }else{
                            view.showLoadError("error or no data!");
                        }
                    }
                });
    }

    /**
     * Same request as GovernmentSectionPresenter.loadSections except type is 1, with the same 0, 1
     * and 2 error codes.
     */
    @Override
    public void loadSections(String catalogId) {
        OkHttpUtils.get()
                .url("http://conf.newsapp.example/App_Config/news/subSection")
                .addParams("siteId", "170")
                .addParams("tagName",ChannelConfig.SITE_NAME)
                .addParams("type","1")
                .addParams("setions",catalogId)
                .tag(RequestTags.getInstance().getTag())
                .build()
                .execute(new JsonCallback<JsonUnion>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        handleSectionResponse(response,id);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(!call.isCanceled()){
                            view.showError(0,"网络异常，加载失败！");
                        }
                    }
                    public void handleSectionResponse(JsonUnion response,int id){
                        if(response.getCode() == 200){
                            if(response.getData() != null && response.getData().size() > 0){
                                view.setSections(response.getData());
                            }else{
                                view.showError(2,"暂无任何内容！");
                            }
                        }else if(response.getCode() == 202){
                            view.showError(2,"暂无任何内容！");
                        }else{
                            view.showError(1,"解析出错，加载失败！");
                        }
                    }
                });
    }

    /**
     * Failures split across two view methods: network errors go to showLoadError, while server
     * outcomes go to showRecommendError.
     */
    @Override
    public void loadRecommend(String catalogId) {
        OkHttpUtils.get()
                .url("http://conf.newsapp.example/App_Config/app/town")
                .addParams("siteId", "170")
                .addParams("tagName",ChannelConfig.SITE_NAME)
                .addParams("catalogID",catalogId)
                .tag(RequestTags.getInstance().getTag())
                .build()
                .execute(new JsonCallback<JsonUnionRec>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonUnionRec response, int id) {
                        handleRecommendResponse(response,id);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(!call.isCanceled()){
                            view.showLoadError("网络异常，加载推荐内容失败！");
                        }
                    }
                    public void handleRecommendResponse(JsonUnionRec response,int id){
                        // Code 200 with items fills the list; code 200 with null or empty data
                        // gives code 0; any other code, including 202, gives code 1.
                        if(response.getCode() == 200){
                            if(response.getData() != null && response.getData().size()>0){
                                view.setRecommend(response.getData());
                            }else{
                                view.showRecommendError(0,"error or no data!");
                            }
                        }else{
                            view.showRecommendError(1,"error or no data!");
                        }

                    }
                });
    }

    /**
     * Sends only siteId and catalogId, with no tag name and no request tag, so this request is not
     * cancelled along with the tagged ones.
     */
    @Override
    public void loadMeetingRooms(String catalogId) {
        OkHttpUtils.get()
                .url("http://livenews.newsapp.example/metting/street")
                .addParams("siteId","170")
                .addParams("catalogId",catalogId)
                .build()
                .execute(new JsonCallback<JsonMeetingRoom>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonMeetingRoom response, int id) {
                        handleMeetingRoomResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No cancellation check here, so any failure, cancelled or not, shows the
                        // meeting-room error.
                        view.showMeetingRoomError();
                    }

                    public void handleMeetingRoomResponse(JsonMeetingRoom response,int id){
                        // Requires both code 200 and non-null data; an empty list with code 200 is
                        // still passed to setMeetingRooms.
                        if(response.getCode() == 200 && response.getData() != null){
                            view.setMeetingRooms(response.getData());
                        }else{
                            view.showMeetingRoomError();
                        }
                    }
                });
    }
}
