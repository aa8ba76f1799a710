/*
 * Password-change screen that passes its form to a ModifyPwdPresenter, then shows the captcha-sent
 * and password-changed outcomes.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd;

import android.os.Bundle;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.UserFormActivity;

/**
 * Change password: a captcha sent to the phone, then the new password.
 */
public class ModifyPwdActivity extends UserFormActivity implements CircleDetailContract.MessageView {
    private ModifyPwdPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // Created in onCreate after the layout is set, so the click handlers below have a
        // presenter to call.
        presenter = new ModifyPwdPresenter(this);
    }

    public void requestCaptcha(View v) {
        presenter.requestCaptcha(text(R.id.phone));
    }

    public void changePassword(View v) {
        // The phone field is passed as the username, and the View argument is not used.
        presenter.changePassword(text(R.id.phone), text(R.id.password), text(R.id.code));
    }

    @Override
    public void showSuccess() {
        toast("验证码已发送");
    }

    @Override
    public void showDone() {
        toast("密码修改成功");
        // The screen closes itself after the success toast.
        finish();
    }
}
