/*
 * Declares the id-keyed operations for a picture news item: loading, counting, collecting and
 * uncollecting it.
 */
package com.ixnevex.cloud.webtv.yunshang.news.picturenews;

public interface PictureNewsContract {
    interface PictureNewsModel {
        void loadPictureNews(String newsId);
        void countNews(String newsId);
        void collectArticle(String articleId);
        void cancelCollect(String articleId);
    }
}
