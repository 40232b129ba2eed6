/*
 * Read-only holder whose two fields, lacking setters, are filled only by reflective parsing.
 */
package com.sellerex.xinxun.module.login.entity;

/**
 * 引导页图片,imgs为逗号分隔的图片路径
 */
public class GuideBean {

    private String result;
    private String imgs;

    public String getResult() {
        return result;
    }

    public String getImgs() {
        return imgs;
    }
}
