/*
 * Read-only pair of an image path string and an int link value.
 */
package com.sellerex.xinxun.module.news.entity;

/**
 * Description :资讯轮播广告
 */

public class NewsAdList {

    private String img;
    private int link;

    public String getImg() {
        return img;
    }

    public int getLink() {
        return link;
    }
}
