/*
 * Tests registration. A captcha is requested with type 1 for the typed phone, and a 103 reply to
 * register shows the already-registered toast. A retry with a success reply and a user info reply
 * stores the token and user name and closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends ServerSupport {

    @Test
    public void registerWithCaptchaSignsInOrShowsFailure() throws Exception {
        reply("newGetCaptcha", ok("null"));
        // The first registration attempt is set to fail, so the same filled form can be sent
        // again.
        reply("newMobileRegister", code(103));
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone)).setText("137");
        activity.requestCaptcha(null);
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(request("newGetCaptcha").contains("type=1&telphone=137"));
        ((EditText) activity.findViewById(R.id.code)).setText("1111");
        ((EditText) activity.findViewById(R.id.password)).setText("pw");
        ((EditText) activity.findViewById(R.id.nickname)).setText("Wang");
        ((EditText) activity.findViewById(R.id.invitationCode)).setText("INV");
        // All five fields are filled before register is called, since they are all expected in the
        // body.
        activity.register(null);
        await(() -> "该手机号已注册！".equals(ShadowToast.getTextOfLatestToast()));
        reply("newMobileRegister", ok("{\"token\":\"t3\",\"username\":\"137\"}"));
        reply("getUserInfo", ok("{\"username\":\"137\"}"));
        activity.register(null);
        await(activity::isFinishing);
        // The register body carries the password, the phone as username, the nickname, the captcha
        // and the invitation code, in that order.
        assertTrue(request("newMobileRegister").contains("password=pw&username=137&nickname=Wang&captcha=1111&code=INV"));
        assertEquals("t3", AppContext.getInstance().getValue("loginToken"));
        assertEquals("137", AppContext.getInstance().getValue("userName"));
    }
}
