/*
 * Lists volunteers a page at a time in the order given by the "type" extra, which defaults to 1.
 * It also shows the detail of a tapped volunteer and checks whether a phone number belongs to one.
 * The first page is requested from onCreate and later pages from more. setVolunteers appends each
 * page to both the adapter and a parallel list that item taps index into.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The volunteers in the order of the "type" extra, a page at a time, a chosen one's detail, and a phone check.
 */
public class PracticeVolunteerActivity extends Activity implements PracticeVolunteerView {
    /**
     * Holds the volunteers in adapter order, so a tapped position maps to the same entry.
     */
    private final List<PracticeVolunteerBean> volunteers = new ArrayList<>();
    private PracticeVolunteerPresenter presenter;
    private ArrayAdapter<String> adapter;
    /**
     * The last page loaded. It advances only in setVolunteers when the more flag is set, so a
     * failed request leaves it unchanged and the next more asks for the same page again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_volunteer);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        presenter = new PracticeVolunteerPresenter(this);
        list.setOnItemClickListener((parent, view, position, id) ->
                presenter.loadVolunteerDetail(volunteers.get(position).getVolId()));
        presenter.loadVolunteers("1", getIntent().getIntExtra("type", 1));
    }

    public void more(View v) {
        // From page 1 this asks for "2"; a successful result with the more flag then moves page to
        // 2, and the next call asks for "3".
        presenter.loadVolunteers(String.valueOf(page + 1), getIntent().getIntExtra("type", 1));
    }

    public void checkVolunteer(View v) {
        presenter.checkVolunteer(((EditText) findViewById(R.id.phone)).getText().toString());
    }

    @Override
    public void setVolunteers(List<PracticeVolunteerBean> list, boolean more) {
        if (more) page++;
        volunteers.addAll(list);
        for (PracticeVolunteerBean volunteer : list) {
            adapter.add(volunteer.getName());
        }
    }

    @Override
    public void showVolunteersError(String message, boolean more) {
        // An error on a later page only toasts and keeps the list, while an error without the more
        // flag goes to the state view.
        if (more) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            ((TextView) findViewById(R.id.state)).setText(message);
        }
    }

    @Override
    public void setVolunteerDetail(PracticeVolunteerDetailBean detail) {
        ((TextView) findViewById(R.id.result)).setText(detail == null ? "未找到该志愿者" : detail.getName());
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean isVolunteer) {
        ((TextView) findViewById(R.id.result)).setText(isVolunteer == null ? "未找到该志愿者"
                : isVolunteer.isVolunteer() ? "是志愿者" : "不是志愿者");
    }
}
