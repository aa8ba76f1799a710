/*
 * Tests submitting a practice order. The type spinner is filled from the options for institution
 * 1, an upload token is fetched, and then the order is posted. Each outcome shows its own toast:
 * success, a 105 reply and a failed token request. The same activity is reused for all three
 * submissions.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.order;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PracticeOrderActivityTest extends ServerSupport {

    @Test
    public void submitsWithTokenAndTellsEachOutcome() throws Exception {
        reply("order/option", ok("[{\"id\":\"3\",\"name\":\"A\"},{\"id\":\"4\",\"name\":\"B\"}]"));
        reply("getUpToken", ok("{\"token\":\"t\"}"));
        reply("order/add", code(200));
        AppContext.getInstance().getValues().put("userName", "u");
        PracticeOrderActivity activity = Robolectric.buildActivity(PracticeOrderActivity.class,
                new Intent().putExtra("insId", "1").putExtra("volId", "9")).setup().get();
        Spinner type = activity.findViewById(R.id.type);
        // The options arrive asynchronously, so the test waits for both entries before selecting
        // one.
        await(() -> type.getCount() == 2);
        assertTrue(request("order/option").contains("instId=1"));
        // Position 1 is option B, whose id 4 must be sent as type=4.
        type.setSelection(1);
        for (int id : new int[] {R.id.address, R.id.detail, R.id.name, R.id.phone}) {
            ((EditText) activity.findViewById(id)).setText("f");
        }
        activity.submit(null);
        await(() -> "上传成功，等待审核！".equals(ShadowToast.getTextOfLatestToast()));
        // No images were picked, so imgs is empty. creator comes from the stored user, and every
        // text field holds f.
        assertTrue(request("order/add").contains("volId=9&insId=1&address=f&detail=f&name=f&creator=u&type=4&imgs=&phone=f"));
        // The second submit reuses the filled form, so only the server reply differs.
        reply("order/add", code(105));
        activity.submit(null);
        await(() -> "上传出错，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
        // Failing the token request alone gives the upload-failed toast, which differs from the
        // toast for a rejected order.
        fail("getUpToken", SocketPolicy.DISCONNECT_AFTER_REQUEST);
        activity.submit(null);
        await(() -> "上传失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
