package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.RequestBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Stand-in for the okhttp-utils HTTP helper that no registry serves: builds requests for okhttp3,
 * sends them and delivers the results on the main thread.
 */
public class OkHttpUtils {
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(RequestBuilder.GET);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(RequestBuilder.POST_FORM);
    }

    public static RequestBuilder postByte() {
        return new RequestBuilder(RequestBuilder.POST_CONTENT);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Cancels every queued or running call that was tagged with tag. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
