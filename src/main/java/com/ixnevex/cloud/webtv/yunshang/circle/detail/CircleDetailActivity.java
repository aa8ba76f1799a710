/*
 * Shows a circle topic with its posts. From it the user can follow the author, like or unlike the
 * topic, add a post, delete a post by tapping it, delete the topic and check mail permission.
 * Requests go through a presenter, and most results write one line into the state text, using the
 * server's message or a fixed text when that message is empty. The author is known only after
 * showDetail has run, so follow and permitMail pass null before then. Posts are refetched from "0"
 * after a post is created or deleted.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CirclePostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle topic: its text and author, its posts (choosing one deletes it), and the actions on it.
 */
public class CircleDetailActivity extends Activity implements CircleDetailView {
    /**
     * Kept in step with the adapter so that a tapped row's position maps to the same post's id.
     */
    private final List<CirclePostBean> posts = new ArrayList<>();
    private CircleDetailPresenter presenter;
    private ArrayAdapter<String> adapter;
    private TextView state;
    private String topicId;
    private String author;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        state = findViewById(R.id.state);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.posts);
        list.setAdapter(adapter);
        // Position indexes posts, which matches the rows because showPosts fills both from the
        // same list.
        list.setOnItemClickListener((parent, v, position, id) -> presenter.deletePost(posts.get(position).getPostId()));
        topicId = getIntent().getStringExtra("topicId");
        presenter = new CircleDetailPresenter(this);
        presenter.fetchTopicDetail(topicId);
        // "0" asks for the first posts; this screen passes no other cursor.
        presenter.fetchPosts(topicId, "0");
    }

    public void follow(View v) {
        presenter.follow(author);
    }

    public void loveTopic(View v) {
        presenter.loveTopic(topicId);
    }

    public void cancelLove(View v) {
        presenter.cancelLove(topicId);
    }

    public void createPost(View v) {
        // Sends an empty reply value and the input text as typed.
        presenter.createPost(topicId, ((EditText) findViewById(R.id.content)).getText().toString(), "");
    }

    public void deleteTopic(View v) {
        presenter.deleteTopic(topicId);
    }

    public void permitMail(View v) {
        presenter.permitMail(author);
    }

    private void show(String message, String otherwise) {
        // Uses the server text when there is one, so show("", "已关注") writes the fallback. message
        // must not be null, since isEmpty is called on it.
        state.setText(message.isEmpty() ? otherwise : message);
    }

    @Override
    public void showError(int type, String message) {
        // Type 2 falls back to the comment-load text; any other type falls back to the network
        // text.
        show(message, type == 2 ? "评论加载失败" : "网络错误，加载失败");
    }

    @Override
    public void showDetail(CircleHomeBean topic) {
        // Saves the author for follow and permitMail; until then author is null.
        author = topic.getUsername();
        ((TextView) findViewById(R.id.topic)).setText(topic.getContent() + "\n—— " + author);
    }

    @Override
    public void showPosts(List<CirclePostBean> list) {
        // Replaces posts and adapter rows together and never appends.
        posts.clear();
        posts.addAll(list);
        adapter.clear();
        for (CirclePostBean post : list) {
            adapter.add(post.getContent());
        }
    }

    @Override
    public void onFollowSuccess(String message) {
        show(message, "已关注");
    }

    @Override
    public void onFollowError(String message) {
        show(message, "关注失败");
    }

    @Override
    public void onLoveSuccess() {
        state.setText("已点赞");
    }

    @Override
    public void onLoveError(String message) {
        show(message, "点赞失败");
    }

    @Override
    public void onCancelLoveSuccess() {
        state.setText("已取消点赞");
    }

    @Override
    public void onCancelLoveError(String message) {
        show(message, "取消点赞失败");
    }

    @Override
    public void onPostCreated(String message, int type) {
        show(message, "评论成功");
        // Refetches from "0" so the new post appears; type is not used.
        presenter.fetchPosts(topicId, "0");
    }

    @Override
    public void onCreatePostError(String message) {
        show(message, "评论失败");
    }

    @Override
    public void onPostDeleted() {
        state.setText("评论已删除");
        // Same refetch after a delete, which keeps tap positions matched to the server's list.
        presenter.fetchPosts(topicId, "0");
    }

    @Override
    public void onDeletePostError(String message) {
        show(message, "删除失败");
    }

    @Override
    public void onTopicDeleted() {
        // Only the text changes; the topic and posts stay on screen.
        state.setText("主题已删除");
    }

    @Override
    public void onDeleteTopicError(String message) {
        show(message, "删除失败");
    }

    @Override
    public void onMailPermitResult(int result, String message) {
        // Result 1 means allowed. Otherwise the message is shown, or a network text when the
        // message is empty.
        state.setText(result == 1 ? "可以私信" : message.isEmpty() ? "网络错误" : message);
    }
}
