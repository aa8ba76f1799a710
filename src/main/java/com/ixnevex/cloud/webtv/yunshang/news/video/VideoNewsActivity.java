/*
 * Shows a video news item chosen by the "newsId" extra and handles collecting, commenting and the
 * reading coin reward. onCreate hands the activity to VideoNewsPresenter and starts the detail
 * load and a click count. showNewsDetail stores the returned item, which commenting needs, and
 * requests the coin reward when a user name is set. Every other callback only shows a toast or
 * updates the title or coin text.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

/**
 * A video news item: its title and summary, collecting, commenting and the reading reward.
 */
public class VideoNewsActivity extends Activity implements VideoNewsView {
    private VideoNewsPresenter presenter;
    private TextView title;
    private TextView coin;
    /**
     * Null until showNewsDetail runs; submitComment reads the title and the catalog and article
     * ids from it.
     */
    private NormalNewsBean news;
    private String newsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_news);
        title = findViewById(R.id.title);
        coin = findViewById(R.id.coin);
        newsId = getIntent().getStringExtra("newsId");
        presenter = new VideoNewsPresenter(this);
        presenter.loadNewsDetail(newsId);
        presenter.countNewsClick(newsId);
    }

    /**
     * Reads the "userName" value that UserFormActivity.showUserInfo stores in AppContext, and a
     * null result is treated as no user.
     */
    private String userName() {
        return (String) AppContext.getInstance().getValue("userName");
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void collectArticle(View v) {
        presenter.collectArticle(newsId);
    }

    public void cancelCollectArticle(View v) {
        presenter.cancelCollectArticle(newsId);
    }

    public void submitComment(View v) {
        // Commenting before the detail has arrived does nothing, because the comment needs the
        // item's ids.
        if (news == null) return;
        String content = ((EditText) findViewById(R.id.content)).getText().toString();
        presenter.submitComment(news.getTitle(), news.getCatalogId(), news.getCatalogType(),
                news.getArticleId(), userName(), content);
    }

    @Override
    public void showNewsDetail(NormalNewsBean news) {
        this.news = news;
        title.setText(news.getTitle());
        ((TextView) findViewById(R.id.summary)).setText(news.getSummary());
        // The reward is requested only when a user name is present, and again each time a detail
        // is shown.
        if (userName() != null) presenter.rewardReadCoin(userName());
    }

    @Override
    public void showError(int type, String message) {
        title.setText(message);
    }

    @Override
    public void onCollectSuccess(String message) {
        toast(message);
    }

    @Override
    public void onCollectError(String message) {
        toast(message);
    }

    @Override
    public void onCancelCollectSuccess() {
        toast("已取消收藏");
    }

    @Override
    public void onCancelCollectError(String message) {
        toast(message);
    }

    @Override
    public void onCommentSuccess(String message) {
        toast(message);
    }

    @Override
    public void onCommentError(String message) {
        toast(message);
    }

    @Override
    public void onCoinRewarded(int coins) {
        // Shows a fixed prefix followed by the coin count, so 5 coins show the prefix and then
        // "5".
        coin.setText("阅读奖励：" + coins);
    }

    @Override
    public void onCoinError(String message) {
        coin.setText(message);
    }

    @Override
    public void onRequestCanceled() {
        toast("请求已取消");
    }
}
