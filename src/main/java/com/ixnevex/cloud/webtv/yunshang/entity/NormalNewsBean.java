package com.ixnevex.cloud.webtv.yunshang.entity;

public class NormalNewsBean {
    private String title;
    private String videoUrl;

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
