/*
 * Fetches the sub-sections for a given sections string from the fixed subSection config endpoint,
 * with type 0, and reports the result to a SubSectionListView. loadSubSections sends a tagged GET,
 * and JsonCallback parses the body into a JsonUnion. handleResponse then calls either
 * showSubSections or showError. The error kinds are 0 for a network failure, 2 for no content and
 * 1 for any other reply code.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestTags;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class QxTownSubSectionPresenter implements QxTownContract.Presenter {

    private SubSectionListView view;

    QxTownSubSectionPresenter(SubSectionListView view) {
        this.view = view;
    }

    @Override
    public void loadSubSections(String sections) {
        // The shared RequestTags tag lets this call be cancelled together with the other tagged
        // requests.
        OkHttpUtils
                .get()
                .url("http://conf.newsportal.example/App_Config/news/subSection")
                .addParams("siteId", "170")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "0")
                .addParams("setions", sections)
                .tag(RequestTags.getInstance().getTag())
                .build()
                .execute(new JsonCallback<JsonUnion>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call reports nothing, so a dropped request leaves the view
                        // as it was.
                        if (call.isCanceled())
                            return;
                        view.showError(0, "网络异常，加载失败！");
                    }

                    public void handleResponse(JsonUnion response, int id) {
                        int code = response.getCode();
                        // Code 200 with a null or empty list is treated the same as code 202, and
                        // both show error kind 2. Any other code, such as 500, shows kind 1.
                        if (code == 200) {
                            if (response.getData() != null && response.getData().size() > 0)
                                view.showSubSections(response.getData());
                            else
                                view.showError(2, "暂无任何内容！");
                        } else if (code == 202) {
                            view.showError(2, "暂无任何内容！");
                        } else {
                            view.showError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }
}
