package com.ixnevex.cloud.webtv.yunshang.base;

import com.ixnevex.cloud.webtv.yunshang.utils.RequestEncryptor;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * Decrypts an encrypted reply with the request's key, then parses it into the type argument of the
 * anonymous subclass.
 */
public abstract class ResponseCallback<T> extends Callback<T> {
    private final JsonParser parser;
    private final String key;

    public ResponseCallback(JsonParser parser, String key) {
        this.parser = parser;
        this.key = key;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String json = RequestEncryptor.decrypt(key, response.body().string());
        return parser.parse(json,
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }
}
