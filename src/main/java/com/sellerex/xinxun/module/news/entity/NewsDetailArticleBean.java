/*
 * Read-only holder of five strings for one article; with no setters they are set only by
 * reflective parsing, and createTime is kept as text, not a parsed date.
 */
package com.sellerex.xinxun.module.news.entity;

/**
 * Description :资讯详情
 */

public class NewsDetailArticleBean {

    private String title;
    private String publisher;
    private String createTime;
    private String headImg;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getContent() {
        return content;
    }
}
