/*
 * Tests completing a captcha login with a nickname and an invitation code; the phone and captcha
 * come from the intent. A 104 reply shows the wrong-captcha toast. A retry with a success reply
 * and a user info reply closes the screen and stores the user name.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PerfectCodeLoginActivityTest extends ServerSupport {

    @Test
    public void captchaLoginWithProfileSignsInOrShowsError() throws Exception {
        // The first attempt is set to fail, so the same activity and form can be retried with a
        // success reply.
        reply("newCaptchaLogin", code(104));
        Intent intent = new Intent(AppContext.getInstance(), PerfectCodeLoginActivity.class)
                .putExtra("phone", "139").putExtra("captcha", "1234");
        PerfectCodeLoginActivity activity = Robolectric.buildActivity(PerfectCodeLoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.nickname)).setText("Li");
        ((EditText) activity.findViewById(R.id.code)).setText("INV");
        activity.login(null);
        await(() -> "验证码错误！".equals(ShadowToast.getTextOfLatestToast()));
        reply("newCaptchaLogin", ok("{\"token\":\"t2\",\"username\":\"139\"}"));
        reply("getUserInfo", ok("{\"username\":\"139\"}"));
        activity.login(null);
        // After the activity finishes, the stored user name must be 139.
        await(activity::isFinishing);
        // The body joins the intent's captcha and phone, sent as telphone, with the typed nickname
        // and code.
        assertTrue(request("newCaptchaLogin").contains("captcha=1234&telphone=139&nickname=Li&code=INV"));
        assertEquals("139", AppContext.getInstance().getValue("userName"));
    }
}
