/*
 * Read-only list row with id, author avatar and name, title, creation time and comment count; with
 * no setters, values can only be filled reflectively, as a JSON parser does.
 */
package com.sellerex.xinxun.module.community.entity;

/**
 * 困扰列表单元格数据
 */

public class UserProListBean {
    private int id;
    private String headImg;
    private String name;
    private String title;
    private String createtime;
    private int commentNum;

    public int getId() {
        return id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getCommentNum() {
        return commentNum;
    }
}
