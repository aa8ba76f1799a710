/*
 * Checks that the title news screen shows the title passed in the intent and reports a view count
 * for the news id.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TitleNewsActivityTest extends ServerSupport {

    @Test
    public void showsTitleAndCountsView() throws Exception {
        reply("NewsCount", ok("\"1\""));
        Intent intent = new Intent().putExtra("newsId", "7").putExtra("title", "T");
        Activity activity = Robolectric.buildActivity(TitleNewsActivity.class, intent).setup().get();
        // The title comes straight from the intent extra, so it is checked right after setup
        // without waiting. The count request arrives asynchronously and is awaited instead.
        assertEquals("T", text(activity, R.id.title));
        await(() -> request("NewsCount?newsId=7") != null);
    }
}
