/*
 * Declares loading an institution's order types, submitting an order, and fetching an upload token
 * with a flag.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.order;

public interface PracticeOrderContract {
    interface Presenter {
        void loadOrderTypes(String insId);
        void submitOrder(String volId, String insId, String address, String detail, String name, String creator, String type, String imgs, String phone);
        void fetchUploadToken(boolean flag);
    }
}
