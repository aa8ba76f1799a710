/*
 * Walks one user center session through profile load, paging and each relation action. The field a
 * holds the single activity that every later step acts on. The act helper registers a reply, runs
 * an action on that activity and waits for its state text.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserCenterActivityTest extends ServerSupport {
    private UserCenterActivity a;

    /**
     * The reply must be registered before the action runs, since the action sends its request
     * immediately.
     */
    private void act(String match, String json, Runnable action, String state) throws Exception {
        reply(match, json);
        action.run();
        await(() -> text(a, R.id.state).equals(state));
    }

    @Test
    public void showsUserAndMoreTopicsAndEachResult() throws Exception {
        AppContext.getInstance().getValues().put("userName", "alice");
        reply("ucenter", ok("{\"nickname\":\"B\",\"topics\":[{\"topicId\":\"3\",\"content\":\"T3\"}]}"));
        a = Robolectric.buildActivity(UserCenterActivity.class, new Intent().putExtra("dstUserName", "bob")).setup().get();
        await(() -> text(a, R.id.nickname).equals("B") && items(a, R.id.topics).equals("T3"));
        // The first load names both the viewer and the viewed user and starts from topic 0.
        assertTrue(request("ucenter").contains("username=alice&dstUserName=bob&lastTopicId=0"));
        reply("moreUserTopic", ok("[{\"topicId\":\"4\",\"content\":\"T4\"}]"));
        a.more(null);
        await(() -> items(a, R.id.topics).equals("T3|T4"));
        // Once T4 is shown, the next page must start from lastTopicId=4. An empty array there
        // gives the no-more text.
        act("lastTopicId=4", ok("[]"), () -> a.more(null), "没有更多了");
        act("method=follow", ok("null"), () -> a.follow(null), "已关注");
        act("method=unfollow", ok("null"), () -> a.unfollow(null), "已取消关注");
        act("method=block", ok("null"), () -> a.block(null), "您已屏蔽该用户！");
        // A 404 on unblock gives the unblock-failed text rather than a network message.
        act("method=unblock", code(404), () -> a.unblock(null), "解除屏蔽失败");
        // A mail permit reply with defriend true gives the refusal text. That request names the
        // viewed user as dstUsername, with a lowercase n.
        act("mailPermit", ok("{\"defriend\":true}"), () -> a.allowMail(null), "对不起，对方拒绝和你聊天！");
        assertTrue(request("mailPermit").contains("dstUsername=bob"));
    }
}
