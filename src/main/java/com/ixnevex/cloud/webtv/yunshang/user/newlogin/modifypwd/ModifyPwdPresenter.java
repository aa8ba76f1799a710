/*
 * Drives a password reset in two calls that the view makes in order. requestCaptcha asks the
 * server to issue a code for a phone number, and changePassword submits the new password together
 * with that code. Each call checks connectivity, URL-encodes its fields into a form-style string
 * and encrypts it with the key from RequestEncryptor.getConfig before POSTing it. Captcha results
 * go to showSuccess or showError, while password results go to showDone or showFailure, so the
 * shared view can tell which step answered.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUser;
import com.ixnevex.cloud.webtv.yunshang.utils.ErrorMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestEncryptor;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class ModifyPwdPresenter implements CircleDetailContract.Presenter {
    private CircleDetailContract.MessageView view;

    public ModifyPwdPresenter(CircleDetailContract.MessageView view) {
        this.view = view;
    }

    /**
     * Uses the same rule as the other presenters: UTF-8 URL encoding, with null sent as the text
     * "null". Raw text is sent only if UTF-8 were unsupported, which Java does not allow.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    @Override
    public void requestCaptcha(String phone) {
        if (NetworkUtils.isConnected(AppContext.getInstance())) {
            // The key from this map encrypts the body and is passed to ResponseCallback with the
            // reply, so both must come from the same getConfig call.
            Map<String, String> map = RequestEncryptor.getConfig("http://api.example/App_Config/user/newGetCaptcha");
            // The body carries type=2, whereas RegisterPresenter posts type=1 to the same captcha
            // endpoint.
            OkHttpUtils.postByte()
                    .url(map.get("url"))
                    .content(RequestEncryptor.encrypt(map.get("codeKey"),
                            "siteId=170&type=2&telphone=" + encode(phone)))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .build()
                    .execute(new ResponseCallback<BaseBean>(new JsonParser(), map.get("codeKey")) {

                        @Override
                        public void onResponse(BaseBean response, int id) {
                            handleCaptchaResult(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            view.showError("");
                        }

                        // Only code 200 reaches showSuccess; every other code, like a transport
                        // error, goes to showError.
                        public void handleCaptchaResult(BaseBean response, int id) {
                            if (response.getCode() == 200) {
                                view.showSuccess();
                            } else {
                                view.showError("");
                            }
                        }
                    });
        } else {
            view.showError("");
        }
    }

    @Override
    public void changePassword(String username, String password, String code) {
        if (NetworkUtils.isConnected(AppContext.getInstance())) {
            Map<String, String> map = RequestEncryptor.getConfig("http://api.example/App_Config/user/newChangePassword");
            // The code argument is sent as the captcha field, so callers pass the code obtained
            // after requestCaptcha.
            OkHttpUtils.postByte()
                    .url(map.get("url"))
                    .content(RequestEncryptor.encrypt(map.get("codeKey"),
                            "siteId=170&password=" + encode(password) + "&username=" + encode(username) + "&captcha=" + encode(code)))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .build()
                    .execute(new ResponseCallback<JsonUser>(new JsonParser(), map.get("codeKey")) {
                        @Override
                        public void onResponse(JsonUser response, int id) {
                            handlePasswordResult(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            view.showFailure("");
                        }

                        // On success the JsonUser reply is parsed, but neither its token nor its
                        // user data is kept; the view only gets showDone.
                        public void handlePasswordResult(JsonUser response, int id) {
                            if (response.getCode() == 200) {
                                view.showDone();
                            } else {
                                view.showFailure(ErrorMessages.getMessage(response.getCode()));
                            }
                        }
                    });
        } else {
            view.showFailure("");
        }
    }
}
