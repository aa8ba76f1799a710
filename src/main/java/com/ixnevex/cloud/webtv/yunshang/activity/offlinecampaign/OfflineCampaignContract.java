/*
 * Pairs the offline-campaign actions with the screen that shows their results. The action
 * interface loads the detail, albums, paged comments and catalog, or posts and refreshes, and
 * MessageView takes each result.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;

import java.util.List;

public interface OfflineCampaignContract {
    interface CircleDetailContract {
        void refresh();
        void loadDetail(String campaignId);
        /**
         * The page is a number as text, starting at "1"; the campaign screen also passes its
         * campaign id as commentObjId.
         */
        void loadComments(String campaignId, String page, String commentObjId, String type);
        void loadAlbums(String campaignId);
        void postComment(String username, String comment, String campaignId, String type);
        void loadCatalog(String campaignId);
    }

    interface MessageView {
        void onRefresh();
        void onCommentSuccess();
        void onCommentFailed();
        void showDetail(OffLineCampaignDetailBean detail);
        void showAlbums(List<OffLineCampaignAlbumsBean> albums);
        void showComments(List<CampaignCommentBean> comments);
        void showError(String message);
    }
}
