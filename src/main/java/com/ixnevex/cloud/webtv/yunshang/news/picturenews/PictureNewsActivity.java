/*
 * Shows one picture news item chosen by the "newsId" extra and lets the user collect or uncollect
 * it. onCreate binds the two text views, hands the activity to PictureNewsPresenter as its view,
 * and then asks for the item and for its view count. The PictureNewsView callbacks either fill the
 * text views or show a short toast.
 */
package com.ixnevex.cloud.webtv.yunshang.news.picturenews;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.PictureBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PictureContentBean;

/**
 * A picture news item: its title, each picture's caption, and collecting it.
 */
public class PictureNewsActivity extends Activity implements PictureNewsView {
    private PictureNewsPresenter presenter;
    private TextView title;
    private TextView content;
    /**
     * Read once in onCreate and reused by both collect handlers; it is null if the extra is
     * missing.
     */
    private String newsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_news);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        newsId = getIntent().getStringExtra("newsId");
        presenter = new PictureNewsPresenter(this);
        presenter.loadPictureNews(newsId);
        presenter.countNews(newsId);
    }

    /**
     * Takes the clicked View but uses only the stored newsId, so every click sends the same id.
     */
    public void collectArticle(View v) {
        presenter.collectArticle(newsId);
    }

    public void cancelCollect(View v) {
        presenter.cancelCollect(newsId);
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPictureNews(PictureBean picture) {
        title.setText(picture.getTitle());
        // Joins each picture's description with a newline, and trim drops the final one: captions
        // "a" and "b" give "a\nb", and no captions give an empty text.
        StringBuilder text = new StringBuilder();
        for (PictureContentBean bean : picture.getContent()) {
            text.append(bean.getDescription()).append('\n');
        }
        content.setText(text.toString().trim());
    }

    @Override
    public void showError(int type, String message) {
        // The type argument is ignored, and the error message replaces the title text.
        title.setText(message);
    }

    @Override
    public void collectSucceeded(String message) {
        toast(message);
    }

    @Override
    public void collectFailed(String message) {
        toast(message);
    }

    @Override
    public void cancelCollectSucceeded() {
        toast("已取消收藏");
    }

    @Override
    public void cancelCollectFailed(String message) {
        toast(message);
    }

    @Override
    public void onRequestCanceled() {
        toast("请求已取消");
    }
}
