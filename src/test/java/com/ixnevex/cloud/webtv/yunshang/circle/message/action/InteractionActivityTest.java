/*
 * Drives the interaction-message screen against canned server replies. On launch the screen must
 * send the system-message flag for the stored user and fetch the interaction list from message id
 * 0. Tapping a row must then flag that row's message.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.action;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InteractionActivityTest extends ServerSupport {
    @Test
    public void listsMarkingSystemReadAndChoosingFlagsOne() throws Exception {
        // The stored user name must be set before setup, because both launch requests are expected
        // to carry username=alice.
        AppContext.getInstance().getValues().put("userName", "alice");
        reply("systemMsgFlag", ok("null"));
        reply("interactList", ok("[{\"msgId\":2,\"content\":\"M2\"},{\"msgId\":3,\"content\":\"M3\"}]"));
        reply("flagInteract", ok("null"));
        Activity a = Robolectric.buildActivity(InteractionActivity.class).setup().get();
        await(() -> items(a, android.R.id.list).equals("M2|M3"));
        assertTrue(request("systemMsgFlag").contains("username=alice"));
        assertTrue(request("interactList").contains("lastMsgId=0"));
        ((ListView) a.findViewById(android.R.id.list)).performItemClick(null, 1, 0);
        await(() -> request("flagInteract") != null);
        assertTrue(request("flagInteract").contains("username=alice&msgId=3"));
    }
}
