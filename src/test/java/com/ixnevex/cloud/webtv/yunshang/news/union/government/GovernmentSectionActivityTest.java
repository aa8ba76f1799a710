/*
 * Runs one table of replies against three sub-section screens. The screens share the same result
 * texts and differ only in the request's host and type. For each reply a fresh activity is built
 * with sections 7, and its sections view is awaited.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown.QxTownSubSectionActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town2.Town2SubSectionActivity;

import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GovernmentSectionActivityTest extends ServerSupport {

    /**
     * Takes the screen class and the host and type values that its request must use.
     */
    private void shows(Class<? extends Activity> screen, String host, String type) throws Exception {
        // Names are joined by newlines. 202 and an empty list both count as no content, 500 is a
        // parse error, and null means the connection is dropped.
        String[][] replies = {{ok("[{\"id\":\"1\",\"name\":\"A\"},{\"id\":\"2\",\"name\":\"B\"}]"), "A\nB"},
                {code(202), "暂无任何内容！"}, {ok("[]"), "暂无任何内容！"}, {code(500), "解析出错，加载失败！"}, {null, "网络异常，加载失败！"}};
        for (String[] r : replies) {
            if (r[0] == null) fail("subSection", SocketPolicy.DISCONNECT_AFTER_REQUEST);
            else reply("subSection", r[0]);
            Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra("sections", "7")).setup().get();
            await(() -> text(activity, R.id.sections).equals(r[1]));
        }
        // Only the last recorded subSection request is matched. It must be a GET to the given host
        // with the given type, and the section id must be sent under the literal parameter name
        // setions.
        assertTrue(request("subSection").matches("GET http://conf\\." + host + "\\.example/.*&type=" + type + "&setions=7 .*"));
    }

    @Test
    public void governmentSectionsShowNamesOrErrorKinds() throws Exception {
        shows(GovernmentSectionActivity.class, "newsapp", "0");
    }

    @Test
    public void townSubSectionsShowNamesOrErrorKinds() throws Exception {
        shows(QxTownSubSectionActivity.class, "newsportal", "0");
    }

    @Test
    public void town2SubSectionsShowNamesOrErrorKinds() throws Exception {
        shows(Town2SubSectionActivity.class, "newsportal", "1");
    }
}
