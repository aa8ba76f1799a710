/*
 * Shows another user's nickname and topics, and lets the viewer follow, unfollow, block or unblock
 * them, or ask for mail permission. onCreate takes the viewer's name from AppContext's shared
 * "userName" value and the target from the "dstUserName" extra, then loads the first page. Each
 * button forwards to UserCenterRepository, and results come back through UserCenterView callbacks
 * that write the state line.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUCenterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's circle page: nickname and topics, and following, blocking and mailing that user.
 */
public class UserCenterActivity extends Activity implements UserCenterView {
    /**
     * Indexed directly by the type from showError, so type has to be 0 to 3.
     */
    private static final String[] ERRORS = {"网络错误，加载失败", "加载失败", "加载更多失败", "没有更多了"};
    private final List<CircleHomeBean> topics = new ArrayList<>();
    private UserCenterRepository presenter;
    private ArrayAdapter<String> adapter;
    private TextView state;
    private String userName;
    private String dstUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        state = findViewById(R.id.state);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.topics)).setAdapter(adapter);
        // Read from AppContext's shared map; it is null if nothing is stored under "userName".
        userName = (String) AppContext.getInstance().getValue("userName");
        dstUserName = getIntent().getStringExtra("dstUserName");
        presenter = new UserCenterRepository(this);
        presenter.loadUserCenter(userName, dstUserName, "0");
    }

    public void more(View v) {
        // Pages with the last loaded topic id, or "0" when nothing is loaded, which is the same
        // cursor onCreate starts with.
        presenter.loadMoreTopics(userName, dstUserName, topics.isEmpty() ? "0" : topics.get(topics.size() - 1).getTopicId());
    }

    public void follow(View v) {
        presenter.follow(dstUserName);
    }

    public void unfollow(View v) {
        presenter.unfollow(dstUserName);
    }

    public void block(View v) {
        presenter.block(dstUserName);
    }

    public void unblock(View v) {
        presenter.unblock(dstUserName);
    }

    public void allowMail(View v) {
        presenter.allowMail(dstUserName);
    }

    @Override
    public void showUserCenter(CircleUCenterBean userCenter) {
        ((TextView) findViewById(R.id.nickname)).setText(userCenter.getNickname());
        // Clearing first and then reusing showMoreTopics turns this call into a full replace of
        // the list.
        topics.clear();
        showMoreTopics(userCenter.getTopics());
    }

    @Override
    public void showMoreTopics(List<CircleHomeBean> list) {
        topics.addAll(list);
        adapter.clear();
        for (CircleHomeBean topic : topics) {
            adapter.add(topic.getContent());
        }
        state.setText("");
    }

    @Override
    public void showError(int type, String message) {
        // The server message is ignored here; only the fixed text for the type is shown.
        state.setText(ERRORS[type]);
    }

    @Override
    public void showFollowSuccess(String message) {
        state.setText("已关注");
    }

    @Override
    public void showFollowError(String message) {
        state.setText("关注失败");
    }

    @Override
    public void showUnfollowSuccess(String message) {
        state.setText("已取消关注");
    }

    @Override
    public void showUnfollowError(String message) {
        state.setText("取消关注失败");
    }

    @Override
    public void showBlockSuccess(String message) {
        // Block and unblock successes show the server message, while follow and unfollow results
        // show fixed text.
        state.setText(message);
    }

    @Override
    public void showBlockError(String message) {
        state.setText("屏蔽失败");
    }

    @Override
    public void showUnblockSuccess(String message) {
        state.setText(message);
    }

    @Override
    public void showUnblockError(String message) {
        state.setText("解除屏蔽失败");
    }

    @Override
    public void showMailPermit(int result, String message) {
        // A result of 1 shows "可以私信". Any other result shows the message, or "网络错误" when the
        // message is empty.
        state.setText(result == 1 ? "可以私信" : message.isEmpty() ? "网络错误" : message);
    }
}
