/*
 * Tests the friends screen for alice: a timeline paged by the last topic id, with errors on the
 * first and the next page, the follow icon of a new friend, and commenting on a timeline topic.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FriendActivityTest extends ServerSupport {
    /**
     * A one-topic page by bob, e.g. topic(3) holds topicId 3 with content T3, listed as "bob：T3".
     */
    private static String topic(int id) {
        return ok("[{\"topicId\":\"" + id + "\",\"username\":\"bob\",\"content\":\"T" + id + "\"}]");
    }

    /**
     * Adds the timeline and new-friends replies, stores alice as the user name, and then starts
     * the activity.
     */
    private FriendActivity start(String timeline) {
        reply("friendTends", timeline);
        AppContext.getInstance().getValues().put("userName", "alice");
        reply("newFriends", ok("[{\"username\":\"bob\",\"nickname\":\"B\"}]"));
        return Robolectric.buildActivity(FriendActivity.class).setup().get();
    }

    @Test
    public void pagesTimelineWithFirstAndNextPageErrors() throws Exception {
        FriendActivity a = start(topic(3));
        await(() -> items(a, R.id.topics).equals("bob：T3"));
        // The next page is picked out by lastTopicId, the id of the last topic shown.
        reply("lastTopicId=3", topic(4));
        a.more(null);
        await(() -> items(a, R.id.topics).equals("bob：T3|bob：T4"));
        // A dropped next-page request shows the load-more failure text, while a first-page code
        // 105 shows the bad-parameters text from ErrorMessages.
        fail("lastTopicId=4", SocketPolicy.DISCONNECT_AFTER_REQUEST);
        a.more(null);
        await(() -> text(a, R.id.state).equals("加载更多失败"));
        FriendActivity b = start(code(105));
        await(() -> text(b, R.id.state).equals("请求参数错误！"));
    }

    @Test
    public void iconFollowsAndUnfollowsAndTopicGetsComment() throws Exception {
        FriendActivity a = start(topic(3));
        ViewGroup friends = a.findViewById(R.id.friends);
        await(() -> friends.getChildCount() == 1);
        // The icon is the first child of the first friend's row.
        ImageView icon = (ImageView) ((ViewGroup) friends.getChildAt(0)).getChildAt(0);
        reply("method=follow", ok("null"));
        icon.performClick();
        // Following selects the icon, and the status line names the friend's nickname, B.
        await(() -> icon.isSelected() && text(a, R.id.state).equals("已关注B"));
        assertTrue(request("method=follow").contains("username=alice&dstUsername=bob"));
        reply("method=unfollow", ok("null"));
        icon.performClick();
        await(() -> !icon.isSelected());
        await(() -> items(a, R.id.topics).equals("bob：T3"));
        ((EditText) a.findViewById(R.id.content)).setText("hi");
        // Clicking a topic posts the typed content as a comment on that topic, id 3.
        reply("createPost", ok("{\"postId\":\"9\"}"));
        ((ListView) a.findViewById(R.id.topics)).performItemClick(null, 0, 0);
        await(() -> text(a, R.id.state).equals("评论成功"));
        assertTrue(request("createPost").contains("topicId=3&content=hi"));
    }
}
