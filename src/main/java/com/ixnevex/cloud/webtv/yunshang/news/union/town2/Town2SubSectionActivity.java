package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

/**
 * The sub-sections (type 1) of a town section: their names, or the error text.
 */
public class Town2SubSectionActivity extends Activity implements SubSectionListView {
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_sections);
        text = findViewById(R.id.sections);
        new Town2SubSectionPresenter(this).loadSubSections(getIntent().getStringExtra("sections"));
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
