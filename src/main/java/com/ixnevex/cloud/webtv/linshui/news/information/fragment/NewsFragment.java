/*
 * Shows one section's news titles, its top-article count and its list ads by driving a presenter
 * and taking the results back through the View callbacks. On creation it picks the section from
 * the activity's "secId" extra, or the home section when there is none, and starts the news,
 * top-count and ads loads together. The fragment keeps its own copy of the loaded news, and the
 * "more" button pages from the last item's id. Each list update redraws the adapter from that
 * copy. One state text serves as the loading, empty and error indicator.
 */
package com.ixnevex.cloud.webtv.linshui.news.information.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.linshui.config.MyConfig;
import com.ixnevex.cloud.webtv.linshui.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.linshui.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home news list of one section: the top-article count, the list ads and the news titles.
 */
public class NewsFragment extends Fragment implements NewsFragmentContract.View {
    /**
     * Loaded news in display order. The last entry's id is the cursor for "more", and the adapter
     * is redrawn from this list.
     */
    private final List<NewsBean> news = new ArrayList<>();
    NewsFragmentPresenter presenter;
    private ArrayAdapter<String> adapter;
    private TextView head;
    private TextView adv;
    private TextView state;
    private String secId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_news, container, false);
        head = root.findViewById(R.id.head);
        adv = root.findViewById(R.id.adv);
        state = root.findViewById(R.id.state);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ((ListView) root.findViewById(R.id.list)).setAdapter(adapter);
        String extra = getActivity().getIntent().getStringExtra("secId");
        // With no extra the home section is used, so a start without "secId" loads section "001".
        secId = extra == null ? MyConfig.HOME_SECTION : extra;
        presenter = new NewsFragmentPresenter(this);
        // Refresh always restarts from cursor "0". Its results come back through the View
        // callbacks below.
        root.findViewById(R.id.refresh).setOnClickListener(v -> presenter.getRefreshData("0", secId));
        // Pages from the last loaded item's id, or from "0" when nothing is loaded yet. For
        // example, kept items ending with id "42" send "42" as the news id.
        root.findViewById(R.id.more).setOnClickListener(v -> presenter.getMoreData(
                news.isEmpty() ? "0" : String.valueOf(news.get(news.size() - 1).getId()), secId));
        // The three first loads are independent, and each reports through its own View callback.
        presenter.getNewsData("0", secId);
        presenter.getHeadData(secId);
        presenter.getAdvData(secId);
        return root;
    }

    @Override
    public void showPre() {
        state.setText("加载中…");
        state.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNewsData(List<NewsBean> newsList) {
        // Clearing first makes this a replace: setMoreData then rebuilds the adapter from the new
        // page alone.
        news.clear();
        setMoreData(newsList);
    }

    @Override
    public void setMoreData(List<NewsBean> newsList) {
        news.addAll(newsList);
        adapter.clear();
        for (NewsBean bean : news) {
            adapter.add(bean.getTitle());
        }
        state.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        // Clears both the kept list and the adapter, so a later "more" pages from "0" again.
        news.clear();
        adapter.clear();
        state.setText("暂无内容");
        state.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        // Keeps the loaded news and adapter as they are; only the state text changes.
        state.setText("加载失败，请刷新重试");
        state.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showHead(int headNum) {
        head.setText("置顶文章：" + headNum);
    }

    @Override
    public void setAdvError() {
        // Hides the ads view; a later setAdvSuccess makes it visible again.
        adv.setVisibility(View.GONE);
    }

    @Override
    public void setAdvSuccess(List<AdvHomeBean> beanList) {
        // Joins the titles one per line, and trim drops the final newline, so ads "A" and "B" show
        // as "A\nB". An empty list leaves an empty but visible text.
        StringBuilder titles = new StringBuilder();
        for (AdvHomeBean bean : beanList) {
            titles.append(bean.getTitle()).append('\n');
        }
        adv.setText(titles.toString().trim());
        adv.setVisibility(View.VISIBLE);
    }
}
