package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a news item's title and summary, plus string ids for its catalog, catalog type and
 * article. Each value is read through its own getter, and the class has no setters.
 */
public class NormalNewsBean {
    private String title;
    private String summary;
    private String catalogId;
    private String catalogType;
    private String articleId;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogType() {
        return catalogType;
    }

    public String getArticleId() {
        return articleId;
    }
}
