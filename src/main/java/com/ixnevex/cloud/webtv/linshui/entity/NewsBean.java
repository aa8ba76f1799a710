/*
 * One news item: its id is the paging point for "more", and its title is what the list shows.
 */
package com.ixnevex.cloud.webtv.linshui.entity;

public class NewsBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
