/*
 * Lists politician names in a single text view. onCreate passes the activity to
 * PoliticianPresenter and starts the load, and then setPoliticians or showError fills that view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianBean;

import java.util.List;

/**
 * The politicians: their names, one a line.
 */
public class PoliticianActivity extends Activity implements PoliticianView {
    private TextView names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politician);
        names = findViewById(R.id.names);
        new PoliticianPresenter(this).loadPoliticians();
    }

    @Override
    public void setPoliticians(List<PoliticianBean> politicians) {
        // Writes one name per line in list order and trims the trailing newline, so an empty list
        // leaves the view blank.
        StringBuilder text = new StringBuilder();
        for (PoliticianBean bean : politicians) {
            text.append(bean.getName()).append('\n');
        }
        names.setText(text.toString().trim());
    }

    @Override
    public void showError(String message) {
        // The message replaces any names already shown.
        names.setText(message);
    }
}
