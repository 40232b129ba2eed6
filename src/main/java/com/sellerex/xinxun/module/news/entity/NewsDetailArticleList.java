/*
 * Read-only list row with an int id, image path, title, description and an int comment count; a
 * number missing from the reply stays at the int default of 0.
 */
package com.sellerex.xinxun.module.news.entity;

/**
 * Description :资讯列表项
 */

public class NewsDetailArticleList {

    private int id;
    private String headImg;
    private String title;
    private String des;
    private int commentNum;

    public int getId() {
        return id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public int getCommentNum() {
        return commentNum;
    }
}
