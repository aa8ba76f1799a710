/*
 * Callbacks through which a picture news screen receives the item, load errors, collect and
 * uncollect outcomes, and a cancelled request.
 */
package com.ixnevex.cloud.webtv.yunshang.news.picturenews;

import com.ixnevex.cloud.webtv.yunshang.entity.PictureBean;

public interface PictureNewsView {
    void setPictureNews(PictureBean picture);
    void showError(int type, String message);
    void collectSucceeded(String message);
    void collectFailed(String message);
    void cancelCollectSucceeded();
    void cancelCollectFailed(String message);
    void onRequestCanceled();
}
