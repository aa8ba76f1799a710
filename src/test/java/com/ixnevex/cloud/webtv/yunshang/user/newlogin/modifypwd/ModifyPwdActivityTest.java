/*
 * Tests changing the password. The captcha is requested with type 2 for the typed phone. A 104
 * reply to the change shows the wrong-captcha toast, and a retry that succeeds closes the screen
 * with the success toast.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ModifyPwdActivityTest extends ServerSupport {

    @Test
    public void captchaThenNewPasswordClosesOrShowsFailure() throws Exception {
        reply("newGetCaptcha", ok("null"));
        reply("newChangePassword", code(104));
        ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone)).setText("138");
        activity.requestCaptcha(null);
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The captcha request uses type 2 here, while registration uses type 1.
        assertTrue(request("newGetCaptcha").contains("type=2&telphone=138"));
        ((EditText) activity.findViewById(R.id.code)).setText("5678");
        ((EditText) activity.findViewById(R.id.password)).setText("new1");
        activity.changePassword(null);
        await(() -> "验证码错误！".equals(ShadowToast.getTextOfLatestToast()));
        reply("newChangePassword", ok("null"));
        // The retry reuses the typed code and password, and only the reply changes.
        activity.changePassword(null);
        await(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The phone number is sent as username in the change request, together with the new
        // password and the captcha.
        assertTrue(request("newChangePassword").contains("password=new1&username=138&captcha=5678"));
    }
}
