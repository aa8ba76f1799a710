package com.ixnevex.cloud.webtv.yunshang;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app's launcher against the servers that the proxy properties point at (the
 * README starts StubServer for them) and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void showHome() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerSupport.await(() -> ((ListView) activity.findViewById(R.id.list)).getCount() > 0
                && !ServerSupport.text(activity, R.id.head).isEmpty());
        System.out.println("== " + activity.getString(R.string.app_name) + " ==");
        System.out.println(ServerSupport.text(activity, R.id.head));
        System.out.println(ServerSupport.text(activity, R.id.adv));
        System.out.println(ServerSupport.items(activity, R.id.list).replace('|', '\n'));
    }
}
