/*
 * Callbacks for the order screen: the order types or their error, the submit outcome, and the
 * upload token or its failure, with each token callback taking a boolean flag.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.order;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrderTypeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

import java.util.List;

public interface PracticeOrderView {
    void setOrderTypes(List<PracticeOrderTypeBean> types);
    void showOrderTypesError(String message);
    void onSubmitSuccess(String message);
    void onSubmitError(String message);
    void onUploadToken(UpTokenBean token, boolean flag);
    void onUploadTokenError(boolean flag);
}
