/*
 * Read-only detail record with title, author name and avatar, creation time and body text; with no
 * setters or constructor, values can only be filled reflectively, as a JSON parser does.
 */
package com.sellerex.xinxun.module.community.entity;

/**
 * 困扰详情数据
 */

public class UserProBean {
    private String title;
    private String name;
    private String createtime;
    private String content;
    private String headImg;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImg() {
        return headImg;
    }
}
