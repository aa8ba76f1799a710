package com.ixnevex.cloud.webtv.yunshang.base;

import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * Parses a plain JSON reply into the type argument of the anonymous subclass.
 */
public abstract class JsonCallback<T> extends Callback<T> {
    private final JsonParser parser;

    public JsonCallback(JsonParser parser) {
        this.parser = parser;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return parser.parse(response.body().string(),
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }
}
