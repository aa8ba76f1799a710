/*
 * Tests the government detail screen for catalog 9. The screen loads four parts by separate
 * requests: banner titles, sub-sections, recommendations and meeting rooms. Each part fills its
 * own view and has its own error texts, so one part failing must not change the others. shows
 * compares all four views at once so it can be used inside await.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;

import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GovernmentDetailActivityTest extends ServerSupport {

    private Activity start() {
        return Robolectric.buildActivity(GovernmentDetailActivity.class, new Intent().putExtra("catalogId", "9")).setup().get();
    }

    private boolean shows(Activity activity, String banner, String sections, String recommend, String rooms) {
        return text(activity, R.id.banner).equals(banner) && text(activity, R.id.sections).equals(sections)
                && text(activity, R.id.recommend).equals(recommend) && text(activity, R.id.meetingRooms).equals(rooms);
    }

    @Test
    public void showsFourPartsOfTheCatalog() throws Exception {
        reply("sectionsTop", ok("[{\"title\":\"T1\"},{\"title\":\"T2\"}]"));
        reply("subSection", ok("[{\"name\":\"S\"}]"));
        reply("app/town", ok("[{\"title\":\"R\"}]"));
        reply("metting/street", ok("[{\"name\":\"M1\"},{\"name\":\"M2\"}]"));
        Activity activity = start();
        await(() -> shows(activity, "T1\nT2", "S", "R", "M1\nM2"));
        // The catalog id goes out under a different parameter name for each part: sections,
        // setions, catalogID and catalogId.
        assertTrue(request("sectionsTop").contains("sections=9") && request("subSection").contains("type=1&setions=9")
                && request("app/town").contains("catalogID=9") && request("metting").contains("catalogId=9"));
    }

    @Test
    public void eachPartShowsItsOwnError() throws Exception {
        // An empty list for the banner or recommendations gives the error-or-no-data text, and 202
        // on sub-sections gives the no-content text. A 500 on meeting rooms gives the room failure
        // text.
        reply("sectionsTop", ok("[]"));
        reply("subSection", code(202));
        reply("app/town", ok("[]"));
        reply("metting/street", code(500));
        Activity activity = start();
        await(() -> shows(activity, "error or no data!", "暂无任何内容！", "error or no data!", "会议室加载失败！"));
        // With 500, sub-sections switch to the parse error text, while recommendations keep the
        // same text they show for an empty list.
        reply("subSection", code(500));
        reply("app/town", code(500));
        Activity other = start();
        await(() -> text(other, R.id.sections).equals("解析出错，加载失败！")
                && text(other, R.id.recommend).equals("error or no data!"));
        // Disconnecting all four parts gives each one its network text, except meeting rooms,
        // which show the same failure text as for a 500.
        for (String part : new String[] {"sectionsTop", "subSection", "app/town", "metting/street"}) {
            fail(part, SocketPolicy.DISCONNECT_AFTER_REQUEST);
        }
        Activity offline = start();
        await(() -> shows(offline, "网络异常，加载轮播失败！", "网络异常，加载失败！", "网络异常，加载推荐内容失败！", "会议室加载失败！"));
    }
}
