/*
 * Fills four text views of a government section keyed by the "catalogId" extra: banner titles,
 * sub-section names, recommended titles and meeting room names. onCreate starts all four loads on
 * GovernmentDetailPresenter one after another. Each success or error callback writes only its own
 * view, so the parts fill in independently and a failed part does not clear the others.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NotGatherBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionRecBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A government section: banner titles, section names, recommended titles and meeting rooms, each or its error text.
 */
public class GovernmentDetailActivity extends Activity implements GovernmentDetailView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_detail);
        String catalogId = getIntent().getStringExtra("catalogId");
        GovernmentDetailPresenter presenter = new GovernmentDetailPresenter(this);
        presenter.loadBanner(catalogId);
        presenter.loadSections(catalogId);
        presenter.loadRecommend(catalogId);
        presenter.loadMeetingRooms(catalogId);
    }

    /**
     * Looks the view up by id on every call instead of caching it, and the new text replaces
     * whatever the view held.
     */
    private void show(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void setBanner(List<NotGatherBean> banner) {
        List<String> lines = new ArrayList<>();
        for (NotGatherBean bean : banner) {
            lines.add(bean.getTitle());
        }
        // Joins the titles with newlines: titles "a" and "b" give "a\nb", and an empty list gives
        // an empty string.
        show(R.id.banner, TextUtils.join("\n", lines));
    }

    @Override
    public void showLoadError(String message) {
        // One error callback serves two parts: a message containing the fixed substring checked
        // here goes to the recommend view, and any other message goes to the banner view.
        show(message.contains("推荐") ? R.id.recommend : R.id.banner, message);
    }

    @Override
    public void setSections(List<UnionBean> sections) {
        List<String> lines = new ArrayList<>();
        for (UnionBean bean : sections) {
            lines.add(bean.getName());
        }
        show(R.id.sections, TextUtils.join("\n", lines));
    }

    @Override
    public void showError(int type, String message) {
        // The type argument is ignored, and the message goes only to the sections view.
        show(R.id.sections, message);
    }

    @Override
    public void setRecommend(List<UnionRecBean> recommend) {
        List<String> lines = new ArrayList<>();
        for (UnionRecBean bean : recommend) {
            lines.add(bean.getTitle());
        }
        show(R.id.recommend, TextUtils.join("\n", lines));
    }

    @Override
    public void showRecommendError(int type, String message) {
        show(R.id.recommend, message);
    }

    @Override
    public void setMeetingRooms(List<MeetingRoomBean> meetingRooms) {
        List<String> lines = new ArrayList<>();
        for (MeetingRoomBean bean : meetingRooms) {
            lines.add(bean.getName());
        }
        show(R.id.meetingRooms, TextUtils.join("\n", lines));
    }

    @Override
    public void showMeetingRoomError() {
        // No message is passed in, so a fixed text is shown.
        show(R.id.meetingRooms, "会议室加载失败！");
    }
}
