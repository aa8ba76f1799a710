package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds an album's title and url as strings, read through getters.
 */
public class OffLineCampaignAlbumsBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
