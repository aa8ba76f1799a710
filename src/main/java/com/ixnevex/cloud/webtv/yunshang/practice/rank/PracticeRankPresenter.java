/*
 * Loads a ranking list for an institution with one GET and reports the result to PracticeRankView.
 * The ranking type is sent as a query parameter together with the fixed site id "170". Code 200
 * hands the list to the view and 202 shows an empty-content message. Any other code, or a
 * transport error, shows the generic failure message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeRank;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeRankPresenter implements PracticeRankContract.Presenter {

    private PracticeRankView view;

    PracticeRankPresenter(PracticeRankView view) {
        this.view = view;
    }

    @Override
    public void loadRank(String insId, int type) {
        // type + "" turns the int into its decimal text, so a type of 2 is sent as "2".
        OkHttpUtils.get()
                .url("http://civilizedapi.example/rank/rankList")
                .addParams("insId", insId)
                .addParams("siteId", "170")
                .addParams("type", type + "")
                .build()
                .execute(new JsonCallback<JsonPracticeRank>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonPracticeRank bean, int id) {
                        handleRank(bean, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showRankError("获取列表失败，请重新尝试！");
                    }

                    public void handleRank(JsonPracticeRank bean, int id) {
                        if (bean.getCode() == 200) {
                            view.setRankList(bean.getData());
                        } else if (bean.getCode() == 202) {
                            view.showRankError("暂无任何内容！");
                        } else {
                            // This branch uses the same text as onError, so the user sees one
                            // message for both server-side codes and network failures.
                            view.showRankError("获取列表失败，请重新尝试！");
                        }
                    }
                });
    }

}
