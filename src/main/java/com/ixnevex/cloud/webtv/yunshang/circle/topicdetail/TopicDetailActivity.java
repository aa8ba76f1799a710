/*
 * Shows a tag's name and its topics in pages, and posts a reply to a tapped topic. onCreate reads
 * tagId from the intent and asks TopicDetailRepository for the tag info and the first page. more
 * asks for the page after the last loaded topic id. Results come back through the TopicDetailView
 * callbacks, which rebuild the rows or set the state line.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics of a tag, paged; choosing one replies on it.
 */
public class TopicDetailActivity extends Activity implements TopicDetailView {
    /**
     * Indexed by the error type from showTopicsError. Entry 2 is empty, so type 2 clears the state
     * line.
     */
    private static final String[] ERRORS = {"网络错误，加载失败", "加载更多失败", "", "没有更多了"};
    private final List<CircleHomeBean> topics = new ArrayList<>();
    private TopicDetailRepository presenter;
    private ArrayAdapter<String> adapter;
    private TextView state;
    private String tagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        state = findViewById(R.id.state);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.topics);
        list.setAdapter(adapter);
        // Reads the reply box at tap time and sends its text with the tapped topic's id and an
        // empty atUser.
        list.setOnItemClickListener((parent, v, position, id) -> presenter.createPost(
                topics.get(position).getTopicId(), ((EditText) findViewById(R.id.reply)).getText().toString(), ""));
        tagId = getIntent().getStringExtra("tagId");
        presenter = new TopicDetailRepository(this);
        presenter.loadTagInfo(tagId);
        presenter.loadTagPage(tagId, "0");
    }

    public void more(View v) {
        // Uses the last loaded topic id as the paging cursor, or "0" when nothing is loaded, which
        // is the same value onCreate starts with.
        presenter.loadTagPage(tagId, topics.isEmpty() ? "0" : topics.get(topics.size() - 1).getTopicId());
    }

    @Override
    public void showTopics(List<CircleHomeBean> list, boolean more) {
        // When more is false the result is a fresh first page and earlier topics are dropped;
        // otherwise the page is appended.
        if (!more) {
            topics.clear();
        }
        topics.addAll(list);
        adapter.clear();
        for (CircleHomeBean topic : topics) {
            adapter.add(topic.getUsername() + "：" + topic.getContent());
        }
        state.setText(topics.isEmpty() ? "暂无主题" : "");
    }

    @Override
    public void showTopicsError(int type, String message) {
        // Types 0 to 3 show fixed text; for example type 3 shows "没有更多了". Type 4 or higher shows
        // the server message instead.
        state.setText(type < ERRORS.length ? ERRORS[type] : message);
    }

    @Override
    public void showTagInfo(CircleTagBean tag) {
        ((TextView) findViewById(R.id.tag)).setText("#" + tag.getName());
    }

    @Override
    public void showTagInfoError(String message) {
        ((TextView) findViewById(R.id.tag)).setText(message.isEmpty() ? "标签加载失败" : message);
    }

    @Override
    public void showCommentSuccess(String postId, String message, int type) {
        state.setText("评论成功");
    }

    @Override
    public void showCommentError(String message) {
        state.setText(message.isEmpty() ? "评论失败" : message);
    }
}
