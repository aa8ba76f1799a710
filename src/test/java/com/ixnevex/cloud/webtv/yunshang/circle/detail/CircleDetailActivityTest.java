/*
 * Tests the circle topic screen for topic 7, with alice as the stored user name: loading the topic
 * and its posts, following the author, liking and unliking, posting and deleting replies, deleting
 * the topic, and the private-mail check. Most steps use act, which adds a reply, runs a handler
 * and waits for the status line.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CircleDetailActivityTest extends ServerSupport {
    /**
     * Success envelope with null data, for calls whose reply carries nothing.
     */
    private static final String OK = ok("null");
    /**
     * The activity under test, set by open and then used by act.
     */
    private CircleDetailActivity a;

    private CircleDetailActivity start() {
        AppContext.getInstance().getValues().put("userName", "alice");
        return Robolectric.buildActivity(CircleDetailActivity.class, new Intent().putExtra("topicId", "7")).setup().get();
    }

    private void open() throws Exception {
        reply("topicInfo", ok("{\"topicId\":\"7\",\"content\":\"T\",\"username\":\"bob\"}"));
        reply("getPostInfo", ok("[{\"postId\":\"1\",\"content\":\"P\"}]"));
        a = start();
        // The topic shows its content, a newline, dashes and the author, and the posts list shows
        // their content.
        await(() -> text(a, R.id.topic).equals("T\n—— bob") && items(a, R.id.posts).equals("P"));
    }

    /**
     * Adds the reply before the action runs, so the request the action triggers finds it, then
     * waits for the expected status text.
     */
    private void act(String match, String json, Runnable action, String state) throws Exception {
        reply(match, json);
        action.run();
        await(() -> text(a, R.id.state).equals(state));
    }

    @Test
    public void showsTopicAndPostsOrTheError() throws Exception {
        open();
        // The first page of posts is requested with lastPostId=0.
        assertTrue(request("getPostInfo").contains("username=alice&topicId=7&lastPostId=0"));
        reply("topicInfo", code(404));
        a = start();
        // Code 404 shows the text that ErrorMessages gives for that code.
        await(() -> text(a, R.id.state).equals("内容不存在或已删除！"));
    }

    @Test
    public void followsAuthorAndLovesTopic() throws Exception {
        open();
        // Handlers are called with a null View, and the follow target is bob, the topic's author.
        act("method=follow", OK, () -> a.follow(null), "已关注");
        assertTrue(request("method=follow").contains("dstUsername=bob"));
        act("loveTopic", OK, () -> a.loveTopic(null), "已点赞");
        act("cancleLove", OK, () -> a.cancelLove(null), "已取消点赞");
    }

    @Test
    public void repliesUnlessGaggedAndDeletes() throws Exception {
        open();
        ((EditText) a.findViewById(R.id.content)).setText("hi");
        // Code 155 shows the gagged message and code 404 the not-found message, both taken from
        // ErrorMessages.
        act("createPost", code(155), () -> a.createPost(null), "您已经被管理员限制言论！");
        ((EditText) a.findViewById(R.id.content)).setText("a&b=c");
        act("createPost", code(404), () -> a.createPost(null), "内容不存在或已删除！");
        // The content is URL-encoded, so "&" and "=" in "a&b=c" become %26 and %3D.
        assertTrue(request("createPost").contains("&content=a%26b%3Dc&reply="));
        ((EditText) a.findViewById(R.id.content)).setText("hi");
        reply("getPostInfo", ok("[{\"postId\":\"1\",\"content\":\"P\"},{\"postId\":\"2\",\"content\":\"hi\"}]"));
        act("createPost", OK, () -> a.createPost(null), "评论成功");
        await(() -> items(a, R.id.posts).equals("P|hi"));
        // Clicking item 1 deletes that post, whose id is 2.
        act("deletePost", OK, () -> ((ListView) a.findViewById(R.id.posts)).performItemClick(null, 1, 0), "评论已删除");
        assertTrue(request("deletePost").contains("postId=2"));
        act("deleteTopic", OK, () -> a.deleteTopic(null), "主题已删除");
    }

    @Test
    public void mailIsRefusedByBlockOrGag() throws Exception {
        open();
        // defriend and gag each refuse mail with their own text, and an empty object allows it.
        act("mailPermit", ok("{\"defriend\":true}"), () -> a.permitMail(null), "对不起，对方拒绝和你聊天！");
        act("mailPermit", ok("{\"gag\":true}"), () -> a.permitMail(null), "对不起，管理员禁言了你！");
        act("mailPermit", ok("{}"), () -> a.permitMail(null), "可以私信");
    }
}
