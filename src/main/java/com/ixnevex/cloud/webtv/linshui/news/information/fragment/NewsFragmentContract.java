/*
 * Defines the roles of the news list: a model that fetches, a presenter that starts loads and
 * takes results, and a view that shows them. NewsFragment implements View and calls getNewsData,
 * getRefreshData, getMoreData, getHeadData and getAdvData on its presenter.
 */
package com.ixnevex.cloud.webtv.linshui.news.information.fragment;

import com.ixnevex.cloud.webtv.linshui.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.linshui.entity.NewsBean;

import java.util.List;

public interface NewsFragmentContract {
    /**
     * Fetch requests keyed by a news id cursor and a section or catalog id. All of them return
     * void, so any results must come back by another path.
     */
    interface Model {
        void getNewsData(String newsId, String sectionId);
        void getMoreNews(String newsId, String sectionId);
        void getRefreshNews(String newsId, String sectionId);
        void getHeadData(String catalogId);
        void getAdvData(String catalogId);
    }

    /**
     * Pairs each get request with a set method of the same list, head or ads kind. Errors come in
     * as an int status, and texts go out through showMessage.
     */
    interface Presenter {
        void start();
        void getNewsData(String newsId, String secId);
        void setNewsData(List<NewsBean> newsList);
        void setError(int status);
        void getRefreshData(String newsId, String secId);
        void setRefreshData(List<NewsBean> newsList);
        void getMoreData(String newsId, String secId);
        void setMoreData(List<NewsBean> newsList);
        void showMessage(String msg);
        void getHeadData(String catalogId);
        void setHead(int headNum);
        void getAdvData(String catalogId);
        void setAdvError();
        void setAdvSuccess(List<AdvHomeBean> beanList);
    }

    /**
     * Every method returns void. showEmptyView and showErrorView take no text, so the messages
     * they show are chosen by the view.
     */
    interface View {
        void showPre();
        void setNewsData(List<NewsBean> newsList);
        void setMoreData(List<NewsBean> newsList);
        void showEmptyView();
        void showErrorView();
        void showMessage(String msg);
        void showHead(int headNum);
        void setAdvError();
        void setAdvSuccess(List<AdvHomeBean> beanList);
    }
}
