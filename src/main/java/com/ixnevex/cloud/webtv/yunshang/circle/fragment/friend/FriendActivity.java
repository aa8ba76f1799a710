/*
 * Shows recommended users as rows of a star icon and a nickname, and a timeline of friends' topics
 * that pages by the last topic's id. Tapping a star follows or unfollows depending on its selected
 * flag. The presenter hands the icon and its row position back, so the success callbacks can flip
 * the star and name the user. Tapping a topic sends the input box text as a comment on it.
 * Timeline errors map a type number to a fixed text, or to the server message for higher types.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.RecFriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends: recommended users with a follow icon (a star), and friends' topics (choosing one comments on it).
 */
public class FriendActivity extends Activity implements FriendView {
    /**
     * Indexed by error type: 0 network error, 1 load-more failed, 2 no friend activity, 3 no more.
     * Type 4 and up shows the message, while a negative type would index out of range.
     */
    private static final String[] ERRORS = {"网络错误，加载失败", "加载更多失败", "暂无好友动态", "没有更多了"};
    /**
     * Kept topics in display order; tap positions and the paging id both come from here.
     */
    private final List<CircleHomeBean> topics = new ArrayList<>();
    /**
     * Set by showNewFriends; the follow callbacks look nicknames up in it by row position.
     */
    private List<RecFriendBean> friends;
    private FriendPresenter presenter;
    private ArrayAdapter<String> adapter;
    private TextView state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);
        state = findViewById(R.id.state);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.topics);
        list.setAdapter(adapter);
        // The comment text is read from the input box at tap time.
        list.setOnItemClickListener((parent, v, position, id) -> presenter.createComment(
                topics.get(position).getTopicId(), ((EditText) findViewById(R.id.content)).getText().toString(), ""));
        presenter = new FriendPresenter(this);
        presenter.loadNewFriends();
        presenter.loadFriendTimeline("0");
    }

    public void more(View v) {
        // Pages from the last kept topic's id, or from "0" when none is kept. For example, topics
        // ending with id "17" ask with "17".
        presenter.loadFriendTimeline(topics.isEmpty() ? "0" : topics.get(topics.size() - 1).getTopicId());
    }

    @Override
    public void showNewFriends(List<RecFriendBean> friends) {
        this.friends = friends;
        LinearLayout box = findViewById(R.id.friends);
        // Rows are rebuilt from scratch, so icons from an earlier list are dropped.
        box.removeAllViews();
        for (int i = 0; i < friends.size(); i++) {
            String username = friends.get(i).getUsername();
            // i changes as the loop runs, so the row's index and username are copied into
            // effectively final locals for the click lambda.
            int position = i;
            ImageView icon = new ImageView(this);
            icon.setImageResource(android.R.drawable.star_off);
            icon.setOnClickListener(v -> {
                // The selected flag is the follow state. Icons start unselected, and only the
                // success callbacks change the flag, so a failed request leaves the star as it
                // was.
                if (v.isSelected()) {
                    presenter.unfollow(username, icon, position);
                } else {
                    presenter.follow(username, icon, position);
                }
            });
            TextView name = new TextView(this);
            name.setText(friends.get(i).getNickname());
            LinearLayout row = new LinearLayout(this);
            row.addView(icon);
            row.addView(name);
            box.addView(row);
        }
    }

    @Override
    public void showNewFriendsError() {
        Toast.makeText(this, "暂无推荐用户", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTimeline(List<CircleHomeBean> list, boolean more) {
        // more being false replaces the kept topics and true appends. Either way the adapter is
        // redrawn from all of them.
        if (!more) {
            topics.clear();
        }
        topics.addAll(list);
        adapter.clear();
        for (CircleHomeBean topic : topics) {
            adapter.add(topic.getUsername() + "：" + topic.getContent());
        }
        state.setText("");
    }

    @Override
    public void showTimelineError(int type, String message) {
        // For example, type 3 shows the "no more" text and type 7 shows the message.
        state.setText(type < ERRORS.length ? ERRORS[type] : message);
    }

    @Override
    public void followSuccess(ImageView imageView, int position) {
        // position is the row index captured when the row was built, and it matches friends only
        // while showNewFriends has not replaced the list.
        imageView.setSelected(true);
        imageView.setImageResource(android.R.drawable.star_on);
        state.setText("已关注" + friends.get(position).getNickname());
    }

    @Override
    public void followFailed(String message, ImageView imageView) {
        // The icon is left as it is; only the text reports the failure.
        state.setText(message.isEmpty() ? "关注失败" : message);
    }

    @Override
    public void unfollowSuccess(ImageView imageView, int position) {
        imageView.setSelected(false);
        imageView.setImageResource(android.R.drawable.star_off);
        state.setText("已取消关注" + friends.get(position).getNickname());
    }

    @Override
    public void unfollowFailed(String message, ImageView imageView) {
        state.setText(message.isEmpty() ? "取消关注失败" : message);
    }

    @Override
    public void commentSuccess(String postId, String message, int type) {
        // Shows a fixed text, ignores postId, message and type, and does not reload the timeline.
        state.setText("评论成功");
    }

    @Override
    public void commentFailed(String message) {
        state.setText(message.isEmpty() ? "评论失败" : message);
    }
}
