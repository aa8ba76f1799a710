/*
 * Signs a user in with a phone number and captcha code, then fetches that user's profile. login
 * checks connectivity and URL-encodes each field into a form-style string. RequestEncryptor
 * encrypts that string with the key from getConfig, and it is POSTed to the configured address. On
 * code 200 the returned token is stored and loadUserInfo runs a GET for the profile. Every path
 * ends in view.showError unless both requests return 200, in which case view.showUserInfo receives
 * the profile.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect;

import com.storage.prefs.SpHelper;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUser;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUserInfo;
import com.ixnevex.cloud.webtv.yunshang.utils.ErrorMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestEncryptor;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class PerfectCodeLoginPresenter implements CircleDetailContract.Presenter {
    /**
     * Receives the outcome of both requests; it is set once in the constructor and read from the
     * callbacks.
     */
    private CircleDetailContract.MessageView view;

    public PerfectCodeLoginPresenter(CircleDetailContract.MessageView view) {
        this.view = view;
    }

    @Override
    public void login(String phone, String captcha, String nickname, String code) {
        if (NetworkUtils.isConnected(AppContext.getInstance())) {
            // The "url" and "codeKey" in this map belong together: the key encrypts the body and
            // is also handed to the callback for the reply.
            Map<String, String> map = RequestEncryptor.getConfig("http://api.example/App_Config/user/newCaptchaLogin");
            // Fields are joined as key=value pairs with '&' before encryption, and each value
            // passes through encode, so a '&' or '=' typed into a nickname cannot split off or add
            // a field.
            OkHttpUtils.postByte()
                    .url(map.get("url"))
                    .content(RequestEncryptor.encrypt(map.get("codeKey"),
                            "siteId=170&captcha=" + encode(captcha) + "&telphone=" + encode(phone) + "&nickname=" + encode(nickname) + "&code=" + encode(code) + "&password="))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .build()
                    .execute(new ResponseCallback<JsonUser>(new JsonParser(), map.get("codeKey")) {
                        @Override
                        public void onResponse(JsonUser response, int id) {
                            handleLoginResult(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            view.showError("");
                        }

                        // Only code 200 counts as success; any other code is mapped to a message
                        // through ErrorMessages.getMessage.
                        public void handleLoginResult(JsonUser response, int id) {
                            if (response.getCode() == 200) {
                                // The token is kept in memory under "loginToken" and persisted
                                // under "token" before the profile request starts, so it is
                                // already stored when the view gets showUserInfo.
                                AppContext.getInstance().getValues().put("loginToken", response.getData().getToken());
                                SpHelper.put("token", response.getData().getToken());

                                // The profile is looked up by the username in the server's reply,
                                // not by the phone number the user entered.
                                loadUserInfo(response.getData().getUsername());
                            } else {
                                view.showError(ErrorMessages.getMessage(response.getCode()));
                            }
                        }
                    });
        } else {
            view.showError("");
        }
    }

    /**
     * Encodes a value as UTF-8 URL text, so "a b&c" becomes "a+b%26c". String.valueOf turns null
     * into the text "null", which is sent instead of failing. Java requires UTF-8 support, so the
     * raw-text fallback is not reached in practice.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Second step after a successful login. It checks connectivity again because the network can
     * drop between the two requests, then sends a GET carrying the username and the same siteId as
     * the POST.
     */
    private void loadUserInfo(String username) {
        if (NetworkUtils.isConnected(AppContext.getInstance())) {
            OkHttpUtils.get()
                    .url("http://api.example/App_Config/user/getUserInfo")
                    .addParams("username", username)
                    .addParams("siteId", String.valueOf(170))
                    .build()
                    .execute(new JsonCallback<JsonUserInfo>(new JsonParser()) {
                        @Override
                        public void onResponse(JsonUserInfo response, int id) {
                            handleUserInfo(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            view.showError("");
                        }

                        public void handleUserInfo(JsonUserInfo response, int id) {
                            if (response.getCode() == 200) {
                                view.showUserInfo(response.getData());
                            } else {
                                view.showError(ErrorMessages.getMessage(response.getCode()));
                            }
                        }
                    });
        } else {
            view.showError("");
        }
    }
}
