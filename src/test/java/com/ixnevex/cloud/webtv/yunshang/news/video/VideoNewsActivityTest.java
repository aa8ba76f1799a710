/*
 * Tests the video news screen for news 8. It covers detail loading, a view count, a reading reward
 * for the stored user, comment submission and collecting. The comment request reuses fields from
 * the loaded detail (title, catalog id and type, and article id), so the detail must be loaded
 * before submitComment is called.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VideoNewsActivityTest extends ServerSupport {

    private VideoNewsActivity start() {
        return Robolectric.buildActivity(VideoNewsActivity.class, new Intent().putExtra("newsId", "8")).setup().get();
    }

    @Test
    public void detailCountsClickRewardsReadingAndComments() throws Exception {
        AppContext.getInstance().getValues().put("userName", "u");
        reply("commonNews", ok("{\"title\":\"V\",\"summary\":\"S\",\"catalogId\":\"9\",\"catalogType\":\"1\",\"articleId\":\"88\"}"));
        reply("readNews", ok("2"));
        reply("addComment", "SUCCESS");
        VideoNewsActivity activity = start();
        // Once the reward shows, the title and summary are asserted without waiting, so the test
        // relies on the detail being displayed by then.
        await(() -> text(activity, R.id.coin).equals("阅读奖励：2"));
        assertTrue(text(activity, R.id.title).equals("V") && text(activity, R.id.summary).equals("S"));
        // The reward request carries the user name in JSON form rather than as a query pair.
        assertTrue(request("readNews").contains("\"username\":\"u\"") && request("NewsCount?newsId=8") != null);
        ((EditText) activity.findViewById(R.id.content)).setText("hi");
        activity.submitComment(null);
        await(() -> "跟帖成功，等待审核!".equals(ShadowToast.getTextOfLatestToast()));
        // The comment body takes Title, catalogId, catalogType and articleId from the detail
        // reply, and commentUser from the stored user.
        assertTrue(request("addComment").contains("Title=V&catalogId=9&catalogType=1&articleId=88&commentUser=u&content=hi"));
        // Code 105 on the reward request must show the bad-parameter text in the coin view of a
        // new activity.
        reply("readNews", code(105));
        Activity second = start();
        await(() -> text(second, R.id.coin).equals("请求参数错误！"));
    }

    @Test
    public void detailNoContentOrError() throws Exception {
        // 202 gives the no-content title, and 500 gives the parse error title.
        reply("commonNews", code(202));
        Activity activity = start();
        await(() -> text(activity, R.id.title).equals("暂无任何内容！"));
        reply("commonNews", code(500));
        Activity second = start();
        await(() -> text(second, R.id.title).equals("解析出错，加载失败！"));
    }

    @Test
    public void collectsAndCancels() throws Exception {
        // These replies are plain SUCCESS bodies rather than JSON, and collect and cancel each
        // show their own success toast.
        reply("method=collectArticle", "SUCCESS");
        reply("deleteCollectArticle", "SUCCESS");
        VideoNewsActivity activity = start();
        activity.collectArticle(null);
        await(() -> "成功收藏".equals(ShadowToast.getTextOfLatestToast()));
        activity.cancelCollectArticle(null);
        await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }
}
