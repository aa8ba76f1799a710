/*
 * Declares the password-change contract: the presenter's captcha request and change calls, and the
 * view callbacks that report their outcomes.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd;

public interface CircleDetailContract {
    interface Presenter {
        void requestCaptcha(String phone);
        void changePassword(String username, String password, String code);
    }

    interface MessageView {
        void showSuccess();
        void showError(String message);
        void showDone();
        void showFailure(String message);
    }
}
