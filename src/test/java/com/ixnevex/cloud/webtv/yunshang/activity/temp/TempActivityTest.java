/*
 * Tests the three list buttons of TempActivity (activities, collections and users) and its error
 * line, which starts with a number for the list that failed.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TempActivityTest extends ServerSupport {

    @Test
    public void threeListsOrErrorWithKind() throws Exception {
        // The stored user name is sent as the phone of the collection request.
        AppContext.getInstance().getValues().put("userName", "138");
        reply("listBySite", ok("[{\"id\":1,\"title\":\"A\"}]"));
        reply("collectionList", ok("[{\"id\":2,\"title\":\"C\"}]"));
        // Code 202 makes the users list fail, shown as "2 " followed by the error_str string.
        reply("userList", code(202));
        Activity activity = Robolectric.buildActivity(TempActivity.class).setup().get();
        activity.findViewById(R.id.activities).performClick();
        await(() -> items(activity, R.id.list).equals("A"));
        // Both the activities request and the collections request carry actId=1.
        assertTrue(request("listBySite").contains("siteId=170&actId=1"));
        activity.findViewById(R.id.collections).performClick();
        await(() -> items(activity, R.id.list).equals("C"));
        assertTrue(request("collectionList").contains("phone=138&actId=1"));
        activity.findViewById(R.id.users).performClick();
        await(() -> text(activity, R.id.state).equals("2 " + activity.getString(R.string.error_str)));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, clicking activities shows list number 1 with the no-network
        // text.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.activities).performClick();
        await(() -> text(activity, R.id.state).equals("1 无网络连接，请检查您的网络..."));
    }
}
