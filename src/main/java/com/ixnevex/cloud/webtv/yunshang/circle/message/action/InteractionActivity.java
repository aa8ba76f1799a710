/*
 * Lists circle interactions as plain text rows and passes a tapped row's message id to
 * flagInteraction. On creation it marks system messages read through a new MessagePresenter, then
 * asks its InteractionPresenter for interactions. Results arrive in showInteractions, which
 * refills both the row adapter and a parallel bean list.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.action;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.circle.message.MessagePresenter;
import com.ixnevex.cloud.webtv.yunshang.entity.InteractionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The circle messages: opening marks the system messages read and lists the interactions; choosing one flags it read.
 */
public class InteractionActivity extends ListActivity implements InteractionContract.View {
    /**
     * Kept in the same order as the adapter rows, so a list position also indexes the bean whose
     * msgId is sent on a tap.
     */
    private final List<InteractionBean> interactions = new ArrayList<>();
    private InteractionPresenter presenter;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        setListAdapter(adapter);
        presenter = new InteractionPresenter(this);
        new MessagePresenter().markSystemMessagesRead();
        // Starts the load with lastMsgId and type both 0.
        presenter.loadInteractions(0, 0);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        presenter.flagInteraction(interactions.get(position).getMsgId());
    }

    @Override
    public void showInteractions(List<InteractionBean> list, int type) {
        // Each result replaces both lists, so type is ignored and nothing is appended.
        interactions.clear();
        interactions.addAll(list);
        adapter.clear();
        for (InteractionBean interaction : list) {
            adapter.add(interaction.getContent());
        }
    }

    @Override
    public void showError() {
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }
}
