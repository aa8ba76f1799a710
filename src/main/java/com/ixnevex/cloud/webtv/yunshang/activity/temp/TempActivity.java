/*
 * Shows one of three lists of activity titles, loaded on a button press: the site's, the user's
 * collected ones or the user's own, each from page 1. Every answer clears the list first, so
 * whichever arrives last fills it. An error clears the list and shows its type number beside the
 * message.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityTempBean;

import java.util.List;

/**
 * The site's activities, the user's collected ones and the user's own: the titles, or the error.
 */
public class TempActivity extends Activity implements TempActivityContract.MessageView {
    private TempActivityPresenter presenter;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        presenter = new TempActivityPresenter(this);
    }

    public void loadActivities(View v) {
        // Each of the three loads asks for page 1 only.
        presenter.loadActivities(1);
    }

    public void loadCollections(View v) {
        presenter.loadCollections(1);
    }

    public void loadUsers(View v) {
        presenter.loadUsers(1);
    }

    @Override
    public void showData(List<ActivityTempBean> data) {
        // Success clears the error text too, so no message stays behind from an earlier failure.
        adapter.clear();
        for (ActivityTempBean bean : data) {
            adapter.add(bean.getTitle());
        }
        ((TextView) findViewById(R.id.state)).setText("");
    }

    @Override
    public void showError(int type, String message) {
        // For example, type 2 with message "timeout" shows "2 timeout", and a null message shows
        // "2 null".
        adapter.clear();
        ((TextView) findViewById(R.id.state)).setText(type + " " + message);
    }
}
