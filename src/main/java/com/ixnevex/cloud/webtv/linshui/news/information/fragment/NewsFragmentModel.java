/*
 * Fetches news lists, a top-article count and list adverts over HTTP GET and hands each result to
 * the presenter that created it. The three news calls share one endpoint and one parser,
 * NewsListCallback, which turns the JSON body into a list or null. They differ only in how they
 * report a result or a failure. The count request reads a number out of a JSON field, and the
 * advert request goes through AdvCallBack. Each request is asynchronous, so results reach the
 * presenter only through these callbacks.
 */
package com.ixnevex.cloud.webtv.linshui.news.information.fragment;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.linshui.config.MyConfig;
import com.ixnevex.cloud.webtv.linshui.entity.NewsBean;
import com.ixnevex.cloud.webtv.linshui.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.linshui.entity.json.JsonNews;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragmentModel implements NewsFragmentContract.Model {
    /**
     * Back-reference to the presenter that owns this model; every callback reports its outcome
     * here.
     */
    private final NewsFragmentPresenter presenter;

    NewsFragmentModel(NewsFragmentPresenter pre) {
        this.presenter = pre;
    }


    /**
     * Initial load: a null list (non-200 server code) or an empty list is reported as code 0, and
     * a request that ends in onError is reported as code 1.
     */
    @Override
    public void getNewsData(String newsId, String sectionId) {
        OkHttpUtils
                .get()
                .addParams("siteId", "170")
                .addParams("InnerCode", sectionId)
                .addParams("ID", newsId)
                .addParams("tagName", MyConfig.SITE_NAME)
                .url("http://conf.newsapp.example/App_Config/app/homeNews")
                .build()
                .execute(new NewsListCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.setError(1);//1为网络异常
                    }

                    @Override
                    public void onResponse(List<NewsBean> response, int id) {
                        if (response == null || response.size() == 0) {
                            presenter.setError(0);//0为获取数据为0
                        } else {
                            presenter.setNewsData(response);
                        }
                    }
                });


    }

    /**
     * Same request as getNewsData, but the list is passed on even when null or empty. The
     * presenter turns that case into a "no more" message rather than an empty page.
     */
    @Override
    public void getMoreNews(String newsId, String sectionId) {
        OkHttpUtils
                .get()
                .addParams("siteId", String.valueOf(170))
                .addParams("InnerCode", sectionId)
                .addParams("ID", newsId)
                .addParams("tagName", MyConfig.SITE_NAME)
                .url("http://conf.newsapp.example/App_Config/app/homeNews")
                .build()
                .execute(new NewsListCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.showMessage("加载错误");
                    }

                    @Override
                    public void onResponse(List<NewsBean> response, int id) {
                        presenter.setMoreData(response);
                    }
                });

    }

    /**
     * Passes the list on unchanged; the presenter shows the empty view when the list is null or
     * empty.
     */
    @Override
    public void getRefreshNews(String newsId, String sectionId) {
        OkHttpUtils
                .get()
                .addParams("siteId", String.valueOf(170))
                .addParams("InnerCode", sectionId)
                .addParams("ID", newsId)
                .addParams("tagName", MyConfig.SITE_NAME)
                .url("http://conf.newsapp.example/App_Config/app/homeNews")
                .build()
                .execute(new NewsListCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.showMessage("加载错误");
                    }

                    @Override
                    public void onResponse(List<NewsBean> response, int id) {
                        presenter.setRefreshData(response);
                    }
                });

    }

    /**
     * Asks the config endpoint how many top articles a catalog has; the count comes back as a
     * string, e.g. {"returnMeg":"5"} gives 5.
     */
    @Override
    public void getHeadData(String catalogId) {
        OkHttpUtils
                .get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "queryTopArticle")
                .addParams("siteId", "170")
                .addParams("catalogID", catalogId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("@@@顶部轮播数出错", e.getMessage() == null ? "null" : e.getMessage());
                        presenter.setHead(0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@@顶部轮播数", response);
                        try {
                            // A missing field makes optString return an empty string, which
                            // Integer.valueOf rejects. That case, bad JSON and request errors all
                            // fall back to 0, so the view always gets a number.
                            int num = Integer.valueOf(new JSONObject(response).optString("returnMeg"));
                            presenter.setHead(num);
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            presenter.setHead(0);
                        }
                    }
                });


    }

    /**
     * Adverts are shown only for a code-200 body with a non-empty data list; a null bean or an
     * empty list goes to setAdvError.
     */
    @Override
    public void getAdvData(String catalogId) {
        OkHttpUtils
                .get()
                .url("http://conf.newsapp.example/App_Config/adv/getListAdv")
                .addParams("siteId", "170")
                .addParams("catalogId", catalogId)
                .build()
                .execute(new AdvCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@列表广告出错信息", e.getMessage() == null ? "null" : e.getMessage());
                        presenter.setAdvError();
                    }

                    @Override
                    public void onResponse(JsonHomeAdv response, int id) {
                        if (response == null) {
                            //数据为空
                            presenter.setAdvError();
                        } else if (response.getData().size() == 0) {
                            presenter.setAdvError();
                        } else {
                            presenter.setAdvSuccess(response.getData());
                        }
                    }
                });
    }


    /**
     * Shared parser for the three news requests: maps the body to JsonNews and returns its data
     * only for code 200. Other codes log the server message and yield null, so every onResponse
     * must handle null.
     */
    abstract class NewsListCallback extends Callback<List<NewsBean>> {
        @Override
        public List<NewsBean> parseNetworkResponse(Response response, int id) throws Exception {
            Gson gson = new Gson();
            JsonNews news = gson.fromJson(response.body().string(), JsonNews.class);
            if (news.getCode() == 200) {
                return news.getData();
            } else {
                Log.e("failuer", news.getMessage());
            }

            return null;
        }
    }

    /**
     * Returns the whole bean rather than its list so that getAdvData can check the data itself; a
     * non-200 code gives null.
     */
    abstract class AdvCallBack extends Callback<JsonHomeAdv> {
        @Override
        public JsonHomeAdv parseNetworkResponse(Response response, int id) throws Exception {
            // body().string() consumes the body, so it is read once into result and reused for
            // both logging and parsing.
            String result = response.body().string();
            Log.i("@@资讯列表广告", result);
            JsonHomeAdv bean = new Gson().fromJson(result, JsonHomeAdv.class);
            if (bean.getCode() == 200) {
                return bean;
            } else {
                return null;
            }

        }
    }


}
