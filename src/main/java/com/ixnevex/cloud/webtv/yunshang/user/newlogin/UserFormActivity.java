/*
 * Base class for the form screens. text reads an EditText by id, and the view callbacks either
 * store the signed-in user in AppContext and close the screen, or show an error toast.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

/**
 * Shared by the login, register and password screens: reads their fields, shows messages and signs the user in.
 */
public abstract class UserFormActivity extends Activity {

    protected String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    protected void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showUserInfo(UserInfoBean userInfo) {
        // VideoNewsActivity and PracticeOrderActivity read "userName" back from AppContext.
        AppContext.getInstance().getValues().put("userName", userInfo.getUsername());
        AppContext.getInstance().getValues().put("headicon", userInfo.getHeadicon());
        finish();
    }

    public void showError(String message) {
        // An empty message falls back to the app's error_str string resource.
        toast(message.isEmpty() ? getString(R.string.error_str) : message);
    }

    public void showFailure(String message) {
        showError(message);
    }
}
