/*
 * Declares the single operation that loads the politician list.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician;

public interface PoliticianContract {
    interface PoliticianModel {
        void loadPoliticians();
    }
}
