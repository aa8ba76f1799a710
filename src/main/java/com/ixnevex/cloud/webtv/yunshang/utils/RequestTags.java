package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;

/**
 * Knows the resumed activity; requests are tagged with it so that they can be cancelled when it is
 * destroyed.
 */
public class RequestTags {
    private static final RequestTags INSTANCE = new RequestTags();
    private Activity current;

    public static RequestTags getInstance() {
        return INSTANCE;
    }

    public Activity currentActivity() {
        return current;
    }

    public Object getTag() {
        return current;
    }

    public void setCurrentActivity(Activity activity) {
        current = activity;
    }
}
