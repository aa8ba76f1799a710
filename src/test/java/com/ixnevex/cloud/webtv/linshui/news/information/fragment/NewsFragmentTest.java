/*
 * Robolectric tests of the news list that MainActivity shows, run against ServerSupport's mock
 * server. They cover the first load and its loading state, paging by the last item's id, refresh
 * with an empty or a failed reply, a first load that fails, the top-article count, the ads strip,
 * and the cancelling of a request whose tagged activity is destroyed.
 */
package com.ixnevex.cloud.webtv.linshui.news.information.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class NewsFragmentTest extends ServerSupport {
    /**
     * Two items with ids 11 and 12, listed as "A|B"; the last id, 12, is what the next page asks
     * after.
     */
    private static final String NEWS = ok("[{\"id\":\"11\",\"title\":\"A\"},{\"id\":\"12\",\"title\":\"B\"}]");

    private Activity start() {
        // setup runs the activity up to resumed, but replies are handled only when await idles the
        // main looper.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void loadsHomeListShowingLoadingMeanwhile() throws Exception {
        reply("homeNews", NEWS);
        Activity activity = start();
        // Checked before any await, so the reply has not been handled yet and the loading text
        // still shows.
        assertEquals("加载中…", text(activity, R.id.state));
        await(() -> items(activity, R.id.list).equals("A|B"));
        assertEquals(View.GONE, activity.findViewById(R.id.state).getVisibility());
        // The first page is requested with ID=0.
        assertTrue(request("homeNews").contains("InnerCode=001&ID=0"));
    }

    @Test
    public void moreLoadsAfterLastIdAndSaysWhenThereIsNoMore() throws Exception {
        reply("homeNews", NEWS);
        Activity activity = start();
        await(() -> items(activity, R.id.list).equals("A|B"));
        // Keyed on ID=12, the last id so far, and added after homeNews, so it wins for the
        // next-page request even if that request also contains homeNews.
        reply("ID=12", ok("[{\"id\":\"13\",\"title\":\"C\"}]"));
        activity.findViewById(R.id.more).performClick();
        await(() -> items(activity, R.id.list).equals("A|B|C"));
        // Code 202 for the page after id 13 means there is nothing more: a toast appears and the
        // list keeps its three items.
        reply("ID=13", code(202));
        activity.findViewById(R.id.more).performClick();
        await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("A|B|C", items(activity, R.id.list));
    }

    @Test
    public void refreshShowsEmptyViewOrFailureMessage() throws Exception {
        reply("homeNews", NEWS);
        Activity activity = start();
        await(() -> items(activity, R.id.list).equals("A|B"));
        // An empty array on refresh clears the list and shows the empty-state text.
        reply("homeNews", ok("[]"));
        activity.findViewById(R.id.refresh).performClick();
        await(() -> text(activity, R.id.state).equals("暂无内容"));
        assertEquals("", items(activity, R.id.list));
        // A dropped connection on refresh is reported only by the load-error toast.
        fail("homeNews", SocketPolicy.DISCONNECT_AFTER_REQUEST);
        activity.findViewById(R.id.refresh).performClick();
        await(() -> "加载错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void firstLoadNon200ShowsEmptyViewAndFailureErrorView() throws Exception {
        // On a first load, a non-200 code shows the empty state, while a dropped connection shows
        // the failure text that asks for a refresh.
        reply("homeNews", code(500));
        Activity activity = start();
        await(() -> text(activity, R.id.state).equals("暂无内容"));
        fail("homeNews", SocketPolicy.DISCONNECT_AFTER_REQUEST);
        Activity second = start();
        await(() -> text(second, R.id.state).equals("加载失败，请刷新重试"));
    }

    @Test
    public void headCountShownAndBadReplyFallsBackToZero() throws Exception {
        // The count is read from the returnMeg string, and a reply without that field shows 0.
        reply("queryTopArticle", "{\"returnMeg\":\"3\"}");
        Activity activity = start();
        await(() -> text(activity, R.id.head).equals("置顶文章：3"));
        assertTrue(request("queryTopArticle").contains("catalogID=001"));
        reply("queryTopArticle", "{\"other\":1}");
        Activity second = start();
        await(() -> text(second, R.id.head).equals("置顶文章：0"));
    }

    @Test
    public void adsShownOrHiddenOnError() throws Exception {
        reply("getListAdv", ok("[{\"title\":\"Ad1\"},{\"title\":\"Ad2\"}]"));
        Activity activity = start();
        await(() -> text(activity, R.id.adv).equals("Ad1\nAd2"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adv).getVisibility());
        reply("getListAdv", ok("[]"));
        // Set back to visible first, so the GONE check proves that the second, empty reply hid the
        // strip; the fragment in android.R.id.content has its presenter called directly to fetch
        // the ads for catalog 001 again.
        activity.findViewById(R.id.adv).setVisibility(View.VISIBLE);
        ((NewsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content)).presenter.getAdvData("001");
        await(() -> activity.findViewById(R.id.adv).getVisibility() == View.GONE);
    }

    @Test
    public void requestOfDestroyedActivityIsCancelled() throws Exception {
        // NO_RESPONSE leaves the slow request hanging, so only a cancel can end it.
        fail("slow", SocketPolicy.NO_RESPONSE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        boolean[] cancelled = {false};
        // Tagged with the activity, so destroying the activity has to cancel the call, and onError
        // reports this through isCanceled.
        OkHttpUtils.get().url("http://conf.newsapp.example/slow").tag(controller.get()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelled[0] = call.isCanceled();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
        // Waits until the server has received the request, so the destroy below cancels a call
        // that is in flight.
        await(() -> request("slow") != null);
        controller.pause().stop().destroy();
        await(() -> cancelled[0]);
    }
}
