/*
 * Declares the registration contract: the presenter's captcha request and five-field register
 * call, and view callbacks for captcha sent, the signed-in user's info, and error or failure
 * messages.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.register;

import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

public interface CircleDetailContract {
    interface Presenter {
        void requestCaptcha(String phone);
        void register(String username, String password, String nickname, String code, String invitationCode);
    }

    interface MessageView {
        void showSuccess();
        void showError(String message);
        void showUserInfo(UserInfoBean userInfo);
        void showFailure(String message);
    }
}
