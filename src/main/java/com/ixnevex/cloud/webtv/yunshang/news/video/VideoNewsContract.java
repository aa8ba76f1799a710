/*
 * Declares the presenter operations for a video news item: load, collect, uncollect, comment with
 * catalog and article ids, count a click, and reward a reader.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

public interface VideoNewsContract {
    interface Presenter {
        void loadNewsDetail(String newsId);
        void collectArticle(String articleId);
        void cancelCollectArticle(String articleId);
        void submitComment(String title, String catalogId, String catalogType, String articleId, String commentUser, String content);
        void countNewsClick(String newsId);
        void rewardReadCoin(String userName);
    }
}
