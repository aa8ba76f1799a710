/*
 * Passes the album reply to the campaign view. A null list becomes an empty one so the view can
 * loop over it, and a network error becomes an error text.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AlbumCallbackImpl extends OfflineCampaignPresenter.AlbumCallback {
    private final OfflineCampaignPresenter presenter;

    public AlbumCallbackImpl(OfflineCampaignPresenter presenter) {
        // presenter.super() binds this object to the given presenter instance, as its inner
        // superclass requires.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object response, int id) {
        List<OffLineCampaignAlbumsBean> albums = (List<OffLineCampaignAlbumsBean>) response;
        presenter.view.showAlbums(albums == null ? new ArrayList<OffLineCampaignAlbumsBean>() : albums);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        presenter.view.showError("网络异常，加载失败！");
    }
}
