/*
 * Callbacks for the video news screen: the loaded item or its error, success and error pairs for
 * collect, uncollect, comment and coin reward, and a cancelled request.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

public interface VideoNewsView {
    void showNewsDetail(NormalNewsBean news);
    void showError(int type, String message);
    void onCollectSuccess(String message);
    void onCollectError(String message);
    void onCancelCollectSuccess();
    void onCancelCollectError(String message);
    void onCommentSuccess(String message);
    void onCommentError(String message);
    void onCoinRewarded(int coin);
    void onCoinError(String message);
    void onRequestCanceled();
}
