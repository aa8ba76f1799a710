/*
 * Tests the picture news screen for news 5. Captions are joined line by line, and a view count
 * request follows loading. Each empty or error reply maps to a title text, and collect and cancel
 * results arrive as toasts. start returns the controller rather than the activity so that one test
 * can drive the lifecycle to destroy while a request is still pending.
 */
package com.ixnevex.cloud.webtv.yunshang.news.picturenews;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PictureNewsActivityTest extends ServerSupport {

    /**
     * setup triggers the imageNews load, so any reply for it must be registered before this is
     * called.
     */
    private ActivityController<PictureNewsActivity> start() {
        return Robolectric.buildActivity(PictureNewsActivity.class, new Intent().putExtra("newsId", "5")).setup();
    }

    @Test
    public void loadsCaptionsAndCountsView() throws Exception {
        reply("imageNews", ok("{\"title\":\"P\",\"content\":[{\"description\":\"c1\"},{\"description\":\"c2\"}]}"));
        Activity activity = start().get();
        await(() -> text(activity, R.id.content).equals("c1\nc2") && text(activity, R.id.title).equals("P"));
        // The count request is not shown in the UI, so the test only waits until a request for
        // newsId=5 reaches the server.
        await(() -> request("NewsCount?newsId=5") != null);
    }

    @Test
    public void showsEmptyOrErrorTexts() throws Exception {
        // Each pair is a reply and the title text it must produce. 202 and an empty content list
        // both give the no-content text, 500 gives the parse error text, and null stands for a
        // dropped connection, which gives the network text.
        String[][] cases = {{ok("{\"content\":[]}"), "暂无任何内容！"}, {code(202), "暂无任何内容！"},
                {code(500), "解析出错，加载失败！"}, {null, "网络异常，加载失败！"}};
        for (String[] c : cases) {
            if (c[0] == null) fail("imageNews", SocketPolicy.DISCONNECT_AFTER_REQUEST);
            else reply("imageNews", c[0]);
            Activity activity = start().get();
            await(() -> text(activity, R.id.title).equals(c[1]));
        }
    }

    @Test
    public void collectsCancelsAndReportsFailures() throws Exception {
        AppContext.getInstance().getValues().put("userName", "u");
        reply("method=collectArticle", "SUCCESS");
        reply("deleteCollectArticle", "FAIL");
        ActivityController<PictureNewsActivity> controller = start();
        controller.get().collectArticle(null);
        await(() -> "成功收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The collect request carries the stored user u, siteId=170 and the news id sent as
        // articleID.
        assertTrue(request("collectArticle").contains("userName=u&siteId=170&articleID=5"));
        controller.get().cancelCollect(null);
        await(() -> "取消失败，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
        // A dropped connection on collect gives the network toast.
        fail("method=collectArticle", SocketPolicy.DISCONNECT_AFTER_REQUEST);
        controller.get().collectArticle(null);
        await(() -> "网络异常，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
        // NO_RESPONSE keeps the request open. The test waits until the request count grows, so the
        // collect is known to be in flight before the activity is destroyed. Destroying the
        // activity must cancel it and show the cancel toast.
        fail("method=collectArticle", SocketPolicy.NO_RESPONSE);
        int sent = requests.size();
        controller.get().collectArticle(null);
        await(() -> requests.size() > sent);
        controller.pause().stop().destroy();
        await(() -> "请求已取消".equals(ShadowToast.getTextOfLatestToast()));
    }
}
