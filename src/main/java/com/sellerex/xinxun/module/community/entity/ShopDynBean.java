/*
 * Serializable holder for one shop post, so it can be passed in an Intent or Bundle. Most fields
 * are read-only; commentNum, scanNum and isFollow have setters so a shown item can be updated in
 * place.
 */
package com.sellerex.xinxun.module.community.entity;

import java.io.Serializable;

/**
 * 商家动态
 */
public class ShopDynBean implements Serializable {
    private int id;
    private int shopId;
    private String headImg;
    private String name;
    private String createtime;
    private String title;
    private String img;
    private int commentNum;
    private int scanNum;
    /**
     * Kept as an int as received, so callers compare numbers rather than a boolean.
     */
    private int isFollow;

    public int getId() {
        return id;
    }

    public int getShopId() {
        return shopId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getScanNum() {
        return scanNum;
    }

    public void setScanNum(int scanNum) {
        this.scanNum = scanNum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
