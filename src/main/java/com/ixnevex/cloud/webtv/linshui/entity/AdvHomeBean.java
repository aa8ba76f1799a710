/*
 * Holds one list ad's title, which the news list shows as ad text.
 */
package com.ixnevex.cloud.webtv.linshui.entity;

public class AdvHomeBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
