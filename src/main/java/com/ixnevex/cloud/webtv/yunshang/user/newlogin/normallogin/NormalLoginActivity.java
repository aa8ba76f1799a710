/*
 * Password-login screen that passes the username and password fields to a NormalLoginPresenter,
 * which reports back through the MessageView callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin;

import android.os.Bundle;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.UserFormActivity;

/**
 * Password login: username and password; closes once the user is signed in.
 */
public class NormalLoginActivity extends UserFormActivity implements CircleDetailContract.MessageView {
    private NormalLoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_login);
        // Built in onCreate with this activity, once the layout exists, so the login handler has a
        // presenter.
        presenter = new NormalLoginPresenter(this);
    }

    public void login(View v) {
        // The View argument is not used, so this handler can be called with any view.
        presenter.login(text(R.id.username), text(R.id.password));
    }
}
