/*
 * Lists section names from the "sections" extra in one text view. onCreate reads the extra and
 * hands it to the overridable load hook, which by default asks GovernmentSectionPresenter.
 * Subclasses swap in another presenter but reuse setSections and showError to fill the same view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

/**
 * The sub-sections of a government section: their names, or the error text.
 */
public class GovernmentSectionActivity extends Activity implements GovernmentSectionView {
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_sections);
        text = findViewById(R.id.sections);
        load(getIntent().getStringExtra("sections"));
    }

    /**
     * Called from onCreate after the text view is bound, so an override can deliver its results
     * straight into setSections.
     */
    protected void load(String sections) {
        new GovernmentSectionPresenter(this).loadSections(sections);
    }

    @Override
    public void setSections(List<UnionBean> sections) {
        // Writes one name per line and trims the trailing newline, so an empty list leaves the
        // view blank.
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
