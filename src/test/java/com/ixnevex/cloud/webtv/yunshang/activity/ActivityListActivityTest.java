/*
 * Checks that the activity list shows titles from a bare JSON array, sends SiteID=170, and shows
 * the no-content text when the reply body is empty.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityListActivityTest extends ServerSupport {

    @Test
    public void showsTitlesOrEmptyTextForEmptyBody() throws Exception {
        // This API replies with a bare array, not the ok envelope.
        reply("getActivityList", "[{\"title\":\"A\"},{\"title\":\"B\"}]");
        Activity activity = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        await(() -> items(activity, R.id.list).equals("A|B"));
        assertTrue(request("getActivityList").contains("SiteID=170"));
        // An empty body, rather than an empty array, has to produce the empty-state text.
        reply("getActivityList", "");
        Activity empty = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        await(() -> text(empty, R.id.state).equals("暂无任何内容！"));
    }
}
