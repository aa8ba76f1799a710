/*
 * Application object that keeps a static handle to itself and a process-wide map of shared values,
 * seeded with HttpCodeUrl at startup. It registers itself as the lifecycle listener. Each created
 * or resumed activity becomes RequestTags' current activity, and a destroyed activity has its
 * OkHttpUtils requests cancelled by tag.
 */
package com.ixnevex.cloud.webtv.yunshang.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixnevex.cloud.webtv.linshui.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestTags;
import com.storage.prefs.SpHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: holds the values the screens and presenters share, and tracks the resumed
 * activity for request tags.
 */
public class AppContext extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate, so getInstance returns null before the application is created.
     */
    private static AppContext instance;
    /**
     * A plain HashMap: getValue returns null for a missing key, and getValues exposes the map
     * itself, so callers can write to it.
     */
    private final Map<String, Object> values = new HashMap<>();

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        values.put("HttpCodeUrl", MyConfig.HttpCodeUrl);
        SpHelper.init(this);
        registerActivityLifecycleCallbacks(this);
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        RequestTags.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        OkHttpUtils.getInstance().cancelTag(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Requests sent from onCreate are tagged with the activity that sends them.
        RequestTags.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
