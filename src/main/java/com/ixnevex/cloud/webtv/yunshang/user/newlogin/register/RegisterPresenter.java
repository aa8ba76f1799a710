/*
 * Registers a new account with a phone captcha and signs the user in within the same flow.
 * requestCaptcha posts a type=1 captcha request, and its result reaches showSuccess or showError.
 * register encrypts and POSTs the account fields. On code 200 it stores the returned token and
 * calls loadUserInfo, whose GET hands the profile to showUserInfo. Failures of register and
 * loadUserInfo go to showFailure rather than showError, so the view can tell a failed registration
 * from a failed captcha request. Each request checks connectivity first.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.register;

import com.storage.prefs.SpHelper;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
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

public class RegisterPresenter implements CircleDetailContract.Presenter {
    /**
     * Shared by every callback; captcha results and registration results arrive through different
     * methods of this view.
     */
    private CircleDetailContract.MessageView view;

    public RegisterPresenter(CircleDetailContract.MessageView view) {
        this.view = view;
    }

    @Override
    public void requestCaptcha(String phone) {
        if (NetworkUtils.isConnected(AppContext.getInstance())) {
            // The key in this map encrypts the body and is passed to the callback with the reply,
            // so the two must come from the same getConfig call.
            Map<String, String> map = RequestEncryptor.getConfig("http://api.example/App_Config/user/newGetCaptcha");
            // type=1 is sent here, while ModifyPwdPresenter sends type=2 to the same endpoint.
            OkHttpUtils.postByte()
                    .url(map.get("url"))
                    .content(RequestEncryptor.encrypt(map.get("codeKey"),
                            "siteId=170&type=1&telphone=" + encode(phone)))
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

                        // Only code 200 reaches showSuccess; other codes get a message from
                        // ErrorMessages.getMessage.
                        public void handleCaptchaResult(BaseBean response, int id) {
                            if (response.getCode() == 200) {
                                view.showSuccess();
                            } else {
                                view.showError(ErrorMessages.getMessage(response.getCode()));
                            }
                        }
                    });
        } else {
            view.showError("");
        }
    }

    @Override
    public void register(String username, String password, String nickname, String code, String invitationCode) {
        if (NetworkUtils.isConnected(AppContext.getInstance())) {
            // Registration uses its own endpoint and key, taken from a separate getConfig call
            // rather than reused from requestCaptcha.
            Map<String, String> map = RequestEncryptor.getConfig("http://api.example/App_Config/user/newMobileRegister");
            // The parameter names shift here: the code argument goes out as "captcha" and
            // invitationCode goes out as "code". Every value is URL-encoded before the fields are
            // joined with '&'.
            OkHttpUtils.postByte()
                    .url(map.get("url"))
                    .content(RequestEncryptor.encrypt(map.get("codeKey"),
                            "siteId=170&password=" + encode(password) + "&username=" + encode(username) + "&nickname=" + encode(nickname) + "&captcha=" + encode(code) + "&code=" + encode(invitationCode)))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .build()
                    .execute(new ResponseCallback<JsonUser>(new JsonParser(), map.get("codeKey")) {
                        @Override
                        public void onResponse(JsonUser response, int id) {
                            handleRegisterResult(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            view.showFailure("");
                        }

                        // A successful registration is treated as a login: the reply carries a
                        // token and a username just as the login presenters' replies do.
                        public void handleRegisterResult(JsonUser response, int id) {
                            if (response.getCode() == 200) {
                                // The token is stored in memory under "loginToken" and persisted
                                // under "token" before the profile request, so the user is signed
                                // in by the time showUserInfo runs.
                                AppContext.getInstance().getValues().put("loginToken", response.getData().getToken());
                                SpHelper.put("token", response.getData().getToken());
                                // Uses the username returned by the server, which may differ from
                                // the one submitted.
                                loadUserInfo(response.getData().getUsername());
                            } else {
                                view.showFailure(ErrorMessages.getMessage(response.getCode()));
                            }
                        }
                    });
        } else {
            view.showFailure("");
        }
    }

    /**
     * Encodes as UTF-8 URL text, so "a b" becomes "a+b". Null is sent as the text "null", and the
     * raw-text fallback cannot occur because Java requires UTF-8 support.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Final step after registering. It checks connectivity again, then GETs the profile with the
     * username and the same siteId as the POST.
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

                        // Profile errors here use showFailure, matching register, whereas the
                        // login presenters report them through showError.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            view.showFailure("");
                        }

                        public void handleUserInfo(JsonUserInfo response, int id) {
                            if (response.getCode() == 200) {
                                view.showUserInfo(response.getData());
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
