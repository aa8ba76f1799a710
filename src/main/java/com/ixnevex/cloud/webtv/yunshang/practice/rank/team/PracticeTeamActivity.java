/*
 * Lists service teams a page at a time in the order given by the "type" extra, which defaults to
 * 1. onCreate asks PracticeTeamPresenter for page 1, more asks for the next page, and setTeams
 * appends each page's names to the adapter.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;

import java.util.List;

/**
 * The service teams in the order of the "type" extra, a page at a time.
 */
public class PracticeTeamActivity extends Activity implements PracticeTeamView {
    private PracticeTeamPresenter presenter;
    private ArrayAdapter<String> adapter;
    /**
     * The last page loaded, and only a result with the more flag advances it. After a failed more,
     * the next call asks for the same page again, for example "2" twice.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_team);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        presenter = new PracticeTeamPresenter(this);
        presenter.loadTeams("1", getIntent().getIntExtra("type", 1));
    }

    public void more(View v) {
        presenter.loadTeams(String.valueOf(page + 1), getIntent().getIntExtra("type", 1));
    }

    @Override
    public void setTeams(List<PracticeTeamBean> teams, boolean more) {
        if (more) page++;
        for (PracticeTeamBean team : teams) {
            adapter.add(team.getName());
        }
    }

    @Override
    public void showTeamsError(String message, boolean more) {
        // An error on a later page only toasts, while an error on the first page goes to the state
        // view.
        if (more) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            ((TextView) findViewById(R.id.state)).setText(message);
        }
    }
}
