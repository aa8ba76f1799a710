/*
 * Completes a captcha login. The phone and captcha come from the intent extras and the nickname
 * and code from the form, while UserFormActivity's inherited showUserInfo and showError serve as
 * the MessageView.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect;

import android.os.Bundle;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.UserFormActivity;

/**
 * Captcha login with profile: the extras "phone" and "captcha", nickname and invitation code.
 */
public class PerfectCodeLoginActivity extends UserFormActivity implements CircleDetailContract.MessageView {
    private PerfectCodeLoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_code_login);
        presenter = new PerfectCodeLoginPresenter(this);
    }

    public void login(View v) {
        // All four values are read at click time, and a missing extra is passed on as null.
        presenter.login(getIntent().getStringExtra("phone"), getIntent().getStringExtra("captcha"),
                text(R.id.nickname), text(R.id.code));
    }
}
