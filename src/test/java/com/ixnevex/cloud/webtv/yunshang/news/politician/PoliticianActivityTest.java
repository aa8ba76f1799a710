/*
 * Checks that the politician list shows names one per line, and that a failed request shows the
 * retry text instead.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician;

import android.app.Activity;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;

import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PoliticianActivityTest extends ServerSupport {

    @Test
    public void showsNamesOrError() throws Exception {
        reply("gov/list", ok("[{\"name\":\"A\"},{\"name\":\"B\"}]"));
        Activity activity = Robolectric.buildActivity(PoliticianActivity.class).setup().get();
        await(() -> text(activity, R.id.names).equals("A\nB"));
        // The failure is registered before the second activity is built, because the list is
        // requested during setup.
        fail("gov/list", SocketPolicy.DISCONNECT_AFTER_REQUEST);
        Activity second = Robolectric.buildActivity(PoliticianActivity.class).setup().get();
        // The error text replaces the whole names view, not just a part of it.
        await(() -> text(second, R.id.names).equals("获取数据失败，请重新尝试！"));
    }
}
