/*
 * Pairs a captcha login that takes phone, captcha, nickname and code with the view that receives
 * the user info or an error.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect;

import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

public interface CircleDetailContract {
    interface Presenter {
        void login(String phone, String captcha, String nickname, String code);
    }

    interface MessageView {
        void showUserInfo(UserInfoBean userInfo);
        void showError(String message);
    }
}
