/*
 * Lists activity titles. On creation it starts one load through a presenter, and the list callback
 * answers through showActivities or showError.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;

import java.util.List;

/**
 * The activity list: the titles, or an error text.
 */
public class ActivityListActivity extends Activity implements ActivityListView {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        // The presenter is not kept in a field, and nothing here loads again.
        new ActivityListPresenter(this).loadActivityList();
    }

    @Override
    public void showActivities(List<ActivityListBean> activities) {
        // Appends without clearing, so a second answer would add its titles after the first.
        for (ActivityListBean bean : activities) {
            adapter.add(bean.getTitle());
        }
    }

    @Override
    public void showError(String message) {
        ((TextView) findViewById(R.id.state)).setText(message);
    }
}
