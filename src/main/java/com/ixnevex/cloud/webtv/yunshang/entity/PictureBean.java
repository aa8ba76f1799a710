package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * Holds a title and a list of PictureContentBean entries, each a url with a description.
 */
public class PictureBean {
    private String title;
    private List<PictureContentBean> content;

    public String getTitle() {
        return title;
    }

    public List<PictureContentBean> getContent() {
        return content;
    }
}
