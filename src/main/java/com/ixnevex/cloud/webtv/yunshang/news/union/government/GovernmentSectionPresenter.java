/*
 * Loads the sub-sections of a government section and hands them to the GovernmentSectionView
 * supplied at construction. The GET carries siteId 170, the site tag name, type 0 and the caller's
 * section id, is tagged through RequestTags, and its JSON is parsed into JsonUnion. The callback
 * calls either setSections or showError, with code 0 for a network failure, 2 for no content and 1
 * for any other server code.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestTags;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class GovernmentSectionPresenter implements GovernmentSectionContract.GovernmentSectionModel {
    private GovernmentSectionView view;
    public GovernmentSectionPresenter(GovernmentSectionView view) {
        this.view = view;
    }

    /**
     * The id is sent under the setions parameter; GovernmentDetailPresenter.loadSections sends the
     * same parameter with type 1 instead of 0.
     */
    @Override
    public void loadSections(String sections) {
        OkHttpUtils.get()
                .url("http://conf.newsapp.example/App_Config/news/subSection")
                .addParams("siteId", "170")
                .addParams("tagName",ChannelConfig.SITE_NAME)
                .addParams("type","0")
                .addParams("setions",sections)
                .tag(RequestTags.getInstance().getTag())
                .build()
                .execute(new JsonCallback<JsonUnion>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        handleSectionResponse(response,id);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call shows nothing, so code 0 appears only for real
                        // failures.
                        if(!call.isCanceled()){
                            view.showError(0,"网络异常，加载失败！");
                        }
                    }
                    public void handleSectionResponse(JsonUnion response,int id){
                        // For example, code 200 with an empty list and code 202 both give code 2,
                        // while code 500 gives code 1.
                        if(response.getCode() == 200 ){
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
}
