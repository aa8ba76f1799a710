/*
 * Declares the single operation that loads sub-sections from a sections string.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

public interface Town2Contract {
    interface Presenter {
        void loadSubSections(String sections);
    }
}
