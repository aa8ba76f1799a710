/*
 * Shows one campaign's detail, album titles and comments, loaded through a presenter whose
 * callbacks report to the MessageView methods. The campaign id comes from the "campaignId" extra
 * and is passed both as the campaign id and as the comment object id. Comments are paged: page
 * holds the page last asked for, more asks for the next one, and a refresh or a successful post
 * resets it to 1. Because of that reset, the list is cleared and reloaded from the first page.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;

import java.util.List;

/**
 * An offline campaign: its detail, album names and comments, with paging, posting and refresh.
 */
public class OfflineCampaignActivity extends Activity implements OfflineCampaignContract.MessageView {
    /**
     * Sent as the type on every comment load and post.
     */
    private static final String TYPE = "1";
    private OfflineCampaignPresenter presenter;
    private ArrayAdapter<String> adapter;
    private String campaignId;
    /**
     * Raised by more, reset to 1 by onCommentSuccess, and stepped back by showComments when a
     * later page comes back empty.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_campaign);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.comments)).setAdapter(adapter);
        campaignId = getIntent().getStringExtra("campaignId");
        presenter = new OfflineCampaignPresenter(this);
        // loadCatalog runs only here; onRefresh then loads the detail, the albums and the first
        // comment page.
        presenter.loadCatalog(campaignId);
        onRefresh();
    }

    public void refresh(View v) {
        presenter.refresh();
    }

    public void more(View v) {
        // Raises page before asking, so from page 1 this requests "2". If that page is empty,
        // showComments lowers page back to 1.
        presenter.loadComments(campaignId, String.valueOf(++page), campaignId, TYPE);
    }

    public void send(View v) {
        String comment = ((TextView) findViewById(R.id.comment)).getText().toString();
        // Posts under the "userName" value from AppContext, with the input text as typed.
        presenter.postComment((String) AppContext.getInstance().getValue("userName"), comment, campaignId, TYPE);
    }

    @Override
    public void onRefresh() {
        presenter.loadDetail(campaignId);
        presenter.loadAlbums(campaignId);
        // Reuses the post-success path to reset page to 1 and reload the first comments.
        onCommentSuccess();
    }

    @Override
    public void onCommentSuccess() {
        // Resetting page before the load matters, because showComments clears the adapter only
        // when page is 1.
        page = 1;
        presenter.loadComments(campaignId, "1", campaignId, TYPE);
    }

    @Override
    public void onCommentFailed() {
        showError("评论失败");
    }

    @Override
    public void showDetail(OffLineCampaignDetailBean detail) {
        ((TextView) findViewById(R.id.detail)).setText(detail == null ? "暂无内容" : detail.getTitle() + "\n" + detail.getDetails());
    }

    @Override
    public void showAlbums(List<OffLineCampaignAlbumsBean> albums) {
        // Titles are joined one per line, and trim drops the last newline.
        StringBuilder names = new StringBuilder();
        for (OffLineCampaignAlbumsBean album : albums) {
            names.append(album.getTitle()).append('\n');
        }
        ((TextView) findViewById(R.id.albums)).setText(names.toString().trim());
    }

    @Override
    public void showComments(List<CampaignCommentBean> comments) {
        // Page 1 replaces the list; later pages append. An empty later page undoes the step, so at
        // page 3 with no comments page drops to 2 and the next more asks for 3 again.
        if (page == 1) adapter.clear();
        if (comments.isEmpty() && page > 1) page--;
        for (CampaignCommentBean bean : comments) {
            adapter.add(bean.getUserName() + "：" + bean.getComment());
        }
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
