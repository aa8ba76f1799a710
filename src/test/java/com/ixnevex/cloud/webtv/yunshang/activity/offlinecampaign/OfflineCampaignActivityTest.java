/*
 * Tests the offline campaign screen started with campaign id 7: loading its detail, albums and
 * comments, paging and refreshing comments, and posting a comment, which either reloads the list
 * or shows a failure toast.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OfflineCampaignActivityTest extends ServerSupport {

    /**
     * Adds the three replies the screen loads on start, all plain JSON without the ok envelope,
     * and waits until the comments and albums are shown.
     */
    private Activity start() throws Exception {
        reply("getActivityDetails", "{\"title\":\"T\",\"details\":\"D\"}");
        reply("getActivityAlbums", "[{\"title\":\"P1\"},{\"title\":\"P2\"}]");
        reply("getCommentList", "[{\"userName\":\"u\",\"comment\":\"c1\"}]");
        Intent intent = new Intent().putExtra("campaignId", "7");
        Activity activity = Robolectric.buildActivity(OfflineCampaignActivity.class, intent).setup().get();
        // A comment shows as user name, full-width colon, then text, and album titles are joined
        // by newlines.
        await(() -> items(activity, R.id.comments).equals("u：c1") && text(activity, R.id.albums).equals("P1\nP2"));
        return activity;
    }

    @Test
    public void showsDetailAlbumsAndLoadsCatalog() throws Exception {
        Activity activity = start();
        await(() -> text(activity, R.id.detail).equals("T\nD"));
        assertTrue(request("getActivityDetails").contains("ActivityID=7"));
        // The catalog request only needs to be sent; no rule matches it, so it gets a 404.
        await(() -> request("getActivityCatalog") != null);
    }

    @Test
    public void moreLoadsNextCommentPageAndRefreshReloads() throws Exception {
        Activity activity = start();
        // The second comment page is picked out by page=2 in its request.
        reply("page=2", "[{\"userName\":\"v\",\"comment\":\"c2\"}]");
        activity.findViewById(R.id.more).performClick();
        await(() -> items(activity, R.id.comments).equals("u：c1|v：c2"));
        reply("getActivityDetails", "{\"title\":\"T2\",\"details\":\"D\"}");
        activity.findViewById(R.id.refresh).performClick();
        // Refresh reloads the detail and goes back to the first comment page, whose request
        // matches getCommentList rather than page=2.
        await(() -> text(activity, R.id.detail).equals("T2\nD") && items(activity, R.id.comments).equals("u：c1"));
    }

    @Test
    public void postReloadsCommentsOrShowsFailure() throws Exception {
        // The user name stored in AppContext is sent along with the comment.
        AppContext.getInstance().getValues().put("userName", "138");
        Activity activity = start();
        reply("saveActivityComment", "SUCCESS");
        reply("getCommentList", "[{\"userName\":\"138\",\"comment\":\"hi\"}]");
        ((TextView) activity.findViewById(R.id.comment)).setText("hi");
        activity.findViewById(R.id.send).performClick();
        await(() -> items(activity, R.id.comments).equals("138：hi"));
        // The whole query is matched as one string, so the parameter order matters here.
        assertTrue(request("saveActivityComment").contains("userName=138&SiteID=170&comment=hi&activityID=7"));
        // A FAILED reply has to raise the comment-failed toast.
        reply("saveActivityComment", "FAILED");
        activity.findViewById(R.id.send).performClick();
        await(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
