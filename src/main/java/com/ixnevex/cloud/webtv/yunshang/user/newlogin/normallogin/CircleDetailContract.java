/*
 * Declares the password-login contract: one login call, and view callbacks for the signed-in
 * user's info or an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin;

import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

public interface CircleDetailContract {
    interface Presenter {
        void login(String username, String password);
    }

    interface MessageView {
        void showUserInfo(UserInfoBean userInfo);
        void showError(String message);
    }
}
