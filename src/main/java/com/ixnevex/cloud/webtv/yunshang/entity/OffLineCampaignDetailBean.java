package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a campaign's title and details text, read through getters.
 */
public class OffLineCampaignDetailBean {
    private String title;
    private String details;

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }
}
