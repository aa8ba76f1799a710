package com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

/**
 * The sub-sections (type 0) of a town section: their names, or the error text.
 */
public class QxTownSubSectionActivity extends Activity implements SubSectionListView {
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_sections);
        text = findViewById(R.id.sections);
        new QxTownSubSectionPresenter(this).loadSubSections(getIntent().getStringExtra("sections"));
    }

    @Override
    public void showSubSections(List<UnionBean> sections) {
        StringBuilder names = new StringBuilder();
        for (UnionBean bean : sections) {
            names.append(bean.getName()).append('\n');
        }
        text.setText(names.toString().trim());
    }

    @Override
    public void showError(int type, String message) {
        text.setText(message);
    }
}
