/*
 * Declares no methods; TitleNewsActivity implements it and passes itself to TitleNewsPresenter.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

public interface TitleNewsView {
}
