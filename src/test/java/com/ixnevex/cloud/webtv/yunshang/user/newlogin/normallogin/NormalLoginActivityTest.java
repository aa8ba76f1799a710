/*
 * Tests password login for user 138; the login helper builds a fresh activity, fills both fields
 * and calls login. On success the token, user name and head icon are stored in the app context,
 * and the token is saved in shared preferences before the screen closes. A 101 reply, a dropped
 * connection or no network leave the screen open with a toast.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NormalLoginActivityTest extends ServerSupport {
    /**
     * The same text is shown for a dropped connection and for no network.
     */
    private static final String ERROR = "获取数据出错，请稍后再试！";

    private NormalLoginActivity login(String password) {
        NormalLoginActivity activity = Robolectric.buildActivity(NormalLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText("138");
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.login(null);
        return activity;
    }

    @Test
    public void loginKeepsTokenLoadsUserInfoAndCloses() throws Exception {
        reply("newLogin", ok("{\"token\":\"t1\",\"username\":\"138\"}"));
        reply("getUserInfo", ok("{\"username\":\"138\",\"headicon\":\"h.png\"}"));
        NormalLoginActivity activity = login("pw");
        await(activity::isFinishing);
        // endsWith checks the whole form body and its field order, not just that the fields are
        // present.
        assertTrue(request("newLogin").endsWith(" siteId=170&password=pw&username=138"));
        assertEquals("t1", AppContext.getInstance().getValue("loginToken"));
        assertEquals("138", AppContext.getInstance().getValue("userName"));
        assertEquals("h.png", AppContext.getInstance().getValue("headicon"));
        // The token is also kept under the key token in the sp_helper preferences.
        assertEquals("t1", activity.getSharedPreferences("sp_helper", 0).getString("token", null));
    }

    @Test
    public void wrongPasswordCodeOrFailureShowsError() throws Exception {
        reply("newLogin", code(101));
        NormalLoginActivity activity = login("bad");
        await(() -> "用户名或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        // The second attempt reuses the same activity, so its request meets the disconnect.
        fail("newLogin", SocketPolicy.DISCONNECT_AFTER_REQUEST);
        activity.login(null);
        await(() -> ERROR.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noNetworkShowsErrorAndSendsNothing() {
        // Clearing the active network makes login stop before any request. The toast is read
        // without await because nothing asynchronous happens.
        shadowOf((ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        login("pw");
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertTrue(requests.isEmpty());
    }
}
