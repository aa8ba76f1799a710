/*
 * Shows an institution's ranked names in one text view. onCreate asks PracticeRankPresenter for
 * the ranking of the "insId" extra, using the "type" extra with a default of 1, and the callbacks
 * fill that view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankBean;

import java.util.List;

/**
 * The ranking of an institution: the ranked names, or the error text.
 */
public class PracticeRankActivity extends Activity implements PracticeRankView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_rank);
        new PracticeRankPresenter(this).loadRank(getIntent().getStringExtra("insId"), getIntent().getIntExtra("type", 1));
    }

    @Override
    public void setRankList(List<PracticeRankBean> ranks) {
        // Writes one name per line in list order and trims the trailing newline, so an empty list
        // leaves the view blank.
        StringBuilder names = new StringBuilder();
        for (PracticeRankBean rank : ranks) {
            names.append(rank.getName()).append('\n');
        }
        ((TextView) findViewById(R.id.rank)).setText(names.toString().trim());
    }

    @Override
    public void showRankError(String message) {
        ((TextView) findViewById(R.id.rank)).setText(message);
    }
}
