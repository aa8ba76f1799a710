/*
 * Declares the four loads of a government section, each keyed by the same catalog id.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

public interface GovernmentDetailContract {
    interface GovernmentDetailModel {
        void loadBanner(String catalogId);
        void loadSections(String catalogId);
        void loadRecommend(String catalogId);
        void loadMeetingRooms(String catalogId);
    }
}
