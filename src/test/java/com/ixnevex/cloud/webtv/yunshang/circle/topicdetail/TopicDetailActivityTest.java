/*
 * Checks the tag topic screen for tag 1. It loads tag info and a first page of topics, then pages
 * on using the id of the last topic shown. Each failure kind maps to its own state or tag text.
 * Every step registers a reply, triggers a request and then waits for the UI to change
 * asynchronously.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TopicDetailActivityTest extends ServerSupport {
    /**
     * The user name is stored before setup, because the paging request is expected to contain
     * username=alice.
     */
    private TopicDetailActivity start() {
        AppContext.getInstance().getValues().put("userName", "alice");
        return Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("tagId", "1")).setup().get();
    }

    /**
     * Runs the action first and then waits for the state view to reach the given text, so a failed
     * wait means the action's reply was mapped to a different message.
     */
    private static void shows(TopicDetailActivity a, Runnable action, String state) throws Exception {
        action.run();
        await(() -> text(a, R.id.state).equals(state));
    }

    @Test
    public void pagesTagTopicsShowingEachErrorKind() throws Exception {
        reply("tagInfo", ok("{\"tagId\":\"1\",\"name\":\"Food\"}"));
        reply("tagPage", ok("[{\"topicId\":\"3\",\"username\":\"bob\",\"content\":\"T3\"}]"));
        TopicDetailActivity a = start();
        await(() -> text(a, R.id.tag).equals("#Food") && items(a, R.id.topics).equals("bob：T3"));
        // After the first page ends with topic 3, more must ask for lastTopicId=3. An empty array
        // there gives the no-more-items text.
        reply("lastTopicId=3", ok("[]"));
        shows(a, () -> a.more(null), "没有更多了");
        assertTrue(request("lastTopicId=3").contains("username=alice&lastTopicId=3&tagId=1"));
        // The same key now answers 404, and the next call must show the not-found-or-deleted text
        // instead.
        reply("lastTopicId=3", code(404));
        shows(a, () -> a.more(null), "内容不存在或已删除！");
        // The second launch disconnects the first-page request (lastTopicId=0) and 404s the tag
        // info. The two parts then report separately: the state view gets the network text while
        // the tag view gets the not-found text.
        fail("lastTopicId=0", SocketPolicy.DISCONNECT_AFTER_REQUEST);
        reply("tagInfo", code(404));
        TopicDetailActivity b = start();
        await(() -> text(b, R.id.state).equals("网络错误，加载失败") && text(b, R.id.tag).equals("内容不存在或已删除！"));
    }

    @Test
    public void replyOnTopicIsRefusedWhenGagged() throws Exception {
        reply("tagPage", ok("[{\"topicId\":\"3\",\"username\":\"bob\",\"content\":\"T3\"}]"));
        TopicDetailActivity a = start();
        await(() -> items(a, R.id.topics).equals("bob：T3"));
        ((EditText) a.findViewById(R.id.reply)).setText("hi");
        Runnable send = () -> ((ListView) a.findViewById(R.id.topics)).performItemClick(null, 0, 0);
        // Code 155 must be reported as the gag message. A retry on the same row with a normal
        // reply then succeeds, and the sent body holds the tapped topic's id and the typed text.
        reply("createPost", code(155));
        shows(a, send, "您已经被管理员限制言论！");
        reply("createPost", ok("{\"postId\":\"9\"}"));
        shows(a, send, "评论成功");
        assertTrue(request("createPost").contains("topicId=3&content=hi"));
    }
}
