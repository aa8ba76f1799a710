/*
 * Shows the title passed in the "title" extra and asks TitleNewsPresenter to count a view of the
 * "newsId" item. It keeps no state and takes no callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * A title-only news item: shows its title and counts the view.
 */
public class TitleNewsActivity extends Activity implements TitleNewsView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_news);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        new TitleNewsPresenter(this).countNews(getIntent().getStringExtra("newsId"));
    }
}
