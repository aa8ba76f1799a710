/*
 * Declares the operation that loads sub-sections from a sections string.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown;

public interface QxTownContract {
    interface Presenter {
        void loadSubSections(String sections);
    }
}
