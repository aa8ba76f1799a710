/*
 * Fetches the politician list for siteId 170 and passes it, or an error message, to the
 * PoliticianView given at construction. The asynchronous OkHttpUtils GET reply is parsed into
 * JsonPoliticianHome before the callback branches on its code.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPoliticianHome;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PoliticianPresenter implements PoliticianContract.PoliticianModel {

    private PoliticianView view;

    /**
     * Package-private, so only classes in this package can create the presenter.
     */
    PoliticianPresenter(PoliticianView view) {
        this.view = view;
    }

    @Override
    public void loadPoliticians() {
        // No RequestTags tag is set, so this request is not cancelled along with tagged ones, and
        // onError shows its message for every failure.
        OkHttpUtils.get()
                .url("http://conf.newsapp.example/App_Config/gov/list")
                .addParams("siteId", "170")
                .build()
                .execute(new JsonCallback<JsonPoliticianHome>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonPoliticianHome response, int id) {
                        handleHomeResponse(response,id);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("获取数据失败，请重新尝试！");
                    }
                    // Code 200 with a non-empty list fills the view. Code 200 with null or empty
                    // data, and code 202, give the no-content message. Any other code gives the
                    // retry message.
                    public void handleHomeResponse(JsonPoliticianHome response, int id){
                        if(response.getCode() == 200){
                            if(response.getData() != null && response.getData().size()>0){
                                view.setPoliticians(response.getData());
                            }else{
                                view.showError("暂无任何内容！");
                            }
                        }else if(response.getCode() == 202){
                            view.showError("暂无任何内容！");
                        }else {
                            view.showError("获取数据出错，请重新尝试！");
                        }
                    }
                });
    }
}
