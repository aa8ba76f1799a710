/*
 * Declares the operation that loads sections from the given sections string.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

public interface GovernmentSectionContract {
    interface GovernmentSectionModel {
        void loadSections(String sections);
    }
}
