/*
 * Sits between the news list view and NewsFragmentModel: get* methods forward requests to the
 * model, and set* methods take the model's asynchronous results and pick which view method to
 * call. The presenter builds its own model and passes itself in, so the two hold references to
 * each other.
 */
package com.ixnevex.cloud.webtv.linshui.news.information.fragment;

import com.ixnevex.cloud.webtv.linshui.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.linshui.entity.NewsBean;

import java.util.List;

public class NewsFragmentPresenter implements NewsFragmentContract.Presenter {
    private final NewsFragmentContract.View view;
    private final NewsFragmentModel model;

    NewsFragmentPresenter(NewsFragmentContract.View view) {
        this.view = view;
        model = new NewsFragmentModel(this);
    }

    @Override
    public void setNewsData(List<NewsBean> newsList) {
        view.setNewsData(newsList);

    }

    @Override
    public void getNewsData(String newsId, String secId) {
        // Only the initial load shows the progress view; refresh and load-more leave it alone.
        view.showPre();
        model.getNewsData(newsId, secId);
    }

    @Override
    public void setError(int status) {
        // Code 0 (no data) shows the empty view; any other code, including 1 for a network error,
        // shows the error view.
        if (status == 0)
            view.showEmptyView();
        else
            view.showErrorView();
    }

    @Override
    public void getRefreshData(String newsId, String secId) {
        model.getRefreshNews(newsId, secId);
    }

    @Override
    public void setRefreshData(List<NewsBean> newsList) {
        // Null arrives when the server code is not 200, so it is handled the same as an empty
        // list.
        if (newsList == null || newsList.size() == 0) {
            view.showEmptyView();
        } else {
            view.setNewsData(newsList);
        }
    }

    @Override
    public void getMoreData(String newsId, String secId) {
        model.getMoreNews(newsId, secId);
    }

    @Override
    public void setMoreData(List<NewsBean> newsList) {
        // An empty page on load-more marks the end of the list, so the shown items stay and only a
        // message appears.
        if (newsList == null || newsList.size() == 0) {
            view.showMessage("没有更多了");
        } else {
            view.setMoreData(newsList);
        }
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void setHead(int headNum) {
        view.showHead(headNum);
    }

    @Override
    public void getHeadData(String catalogId) {
        model.getHeadData(catalogId);
    }

    @Override
    public void setAdvError() {
        view.setAdvError();
    }

    @Override
    public void setAdvSuccess(List<AdvHomeBean> beanList) {
        view.setAdvSuccess(beanList);
    }

    @Override
    public void getAdvData(String catalogId) {
        model.getAdvData(catalogId);
    }

    @Override
    public void start() {

    }


}
