/*
 * Registration screen that sends the captcha request and the register form to a RegisterPresenter,
 * and toasts once the captcha has been sent.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.register;

import android.os.Bundle;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.UserFormActivity;

/**
 * Register with a captcha sent to the phone; closes once the new user is signed in.
 */
public class RegisterActivity extends UserFormActivity implements CircleDetailContract.MessageView {
    private RegisterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        presenter = new RegisterPresenter(this);
    }

    public void requestCaptcha(View v) {
        presenter.requestCaptcha(text(R.id.phone));
    }

    public void register(View v) {
        // Sends the phone field as the username, then password, nickname, captcha and invitation
        // code, in the contract's order.
        presenter.register(text(R.id.phone), text(R.id.password), text(R.id.nickname), text(R.id.code),
                text(R.id.invitationCode));
    }

    @Override
    public void showSuccess() {
        // Shown after a captcha request, and the screen stays open so the code can be entered.
        toast("验证码已发送");
    }
}
