/*
 * Launcher that puts the news fragment in as the whole content view.
 */
package com.ixnevex.cloud.webtv.yunshang;

import android.app.Activity;
import android.os.Bundle;

import com.ixnevex.cloud.webtv.linshui.news.information.fragment.NewsFragment;

/**
 * The launcher: shows the home news list.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new NewsFragment()).commit();
        }
    }
}
