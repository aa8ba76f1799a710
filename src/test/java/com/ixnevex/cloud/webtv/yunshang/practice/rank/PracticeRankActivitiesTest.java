/*
 * Covers three practice ranking screens, each built with institution 1 and an order type extra.
 * They are a plain rank list, a paged team list, and a paged volunteer list with a detail lookup
 * and a phone check. The paged screens append each new page to their list. The volunteer screen
 * looks up details by the volId of the tapped row.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ServerSupport;
import com.ixnevex.cloud.webtv.yunshang.practice.rank.person.PracticeVolunteerActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.rank.team.PracticeTeamActivity;

import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PracticeRankActivitiesTest extends ServerSupport {

    /**
     * The int order goes into the type extra, and the rank request echoes it back as type=2.
     */
    private static <T extends Activity> T start(Class<T> type, int order) {
        return Robolectric.buildActivity(type, new Intent().putExtra("insId", "1").putExtra("type", order)).setup().get();
    }

    @Test
    public void rankShowsNamesOrErrorText() throws Exception {
        reply("rankList", ok("[{\"name\":\"A\"},{\"name\":\"B\"}]"));
        Activity activity = start(PracticeRankActivity.class, 2);
        await(() -> text(activity, R.id.rank).equals("A\nB"));
        // The rank request must carry the institution id, siteId=170 and the order type.
        assertTrue(request("rankList").contains("insId=1&siteId=170&type=2"));
        reply("rankList", code(202));
        Activity empty = start(PracticeRankActivity.class, 2);
        await(() -> text(empty, R.id.rank).equals("暂无任何内容！"));
    }

    @Test
    public void teamsPageOnAndOnlyFirstPageErrorReplacesList() throws Exception {
        // The team screen with type 2 loads from listByActNums, while type 3 uses listBySite.
        reply("listByActNums", ok("[{\"name\":\"A\"}]"));
        PracticeTeamActivity activity = start(PracticeTeamActivity.class, 2);
        await(() -> items(activity, R.id.list).equals("A"));
        // more asks for page 2 from the same endpoint and appends its rows after the first page.
        reply("page=2", ok("[{\"name\":\"B\"}]"));
        activity.more(null);
        await(() -> items(activity, R.id.list).equals("A|B"));
        assertTrue(request("page=2").contains("listByActNums?siteId=170"));
        // A failure on page 3 only shows a toast, and the rows already shown stay. A first-page
        // failure sets the state text instead.
        fail("page=3", SocketPolicy.DISCONNECT_AFTER_REQUEST);
        activity.more(null);
        await(() -> "获取列表失败，请重新尝试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("A|B", items(activity, R.id.list));
        reply("listBySite", code(202));
        // 202 on the first page of the site list shows the no-teams text.
        Activity empty = start(PracticeTeamActivity.class, 3);
        await(() -> text(empty, R.id.state).equals("暂无任何服务队！"));
    }

    @Test
    public void volunteersPageOnAndShowChosenDetailOrNotFound() throws Exception {
        // Type 3 on the volunteer screen loads from listByScore, and its rows keep each
        // volunteer's volId.
        reply("listByScore", ok("[{\"volId\":\"7\",\"name\":\"A\"}]"));
        PracticeVolunteerActivity activity = start(PracticeVolunteerActivity.class, 3);
        await(() -> items(activity, R.id.list).equals("A"));
        reply("page=2", ok("[{\"volId\":\"8\",\"name\":\"B\"}]"));
        activity.more(null);
        await(() -> items(activity, R.id.list).equals("A|B"));
        reply("briefInfo", ok("{\"name\":\"B1\"}"));
        ListView list = activity.findViewById(R.id.list);
        // Row 1 is B with volId 8, so the lookup must send volId=8 and show the returned name.
        list.performItemClick(null, 1, 0);
        await(() -> text(activity, R.id.result).equals("B1"));
        assertTrue(request("briefInfo").contains("volId=8"));
        // A 404 on a lookup shows the volunteer-not-found text in the same result view.
        reply("briefInfo", code(404));
        list.performItemClick(null, 0, 0);
        await(() -> text(activity, R.id.result).equals("未找到该志愿者"));
    }

    @Test
    public void checkTellsWhetherPhoneIsVolunteers() throws Exception {
        // A true volunteer flag gives the is-volunteer text, and the typed phone is sent together
        // with siteId=170.
        reply("isVol", ok("{\"volunteer\":true}"));
        PracticeVolunteerActivity activity = start(PracticeVolunteerActivity.class, 1);
        ((EditText) activity.findViewById(R.id.phone)).setText("138");
        activity.checkVolunteer(null);
        await(() -> text(activity, R.id.result).equals("是志愿者"));
        assertTrue(request("isVol").contains("siteId=170&phone=138"));
    }
}
