package com.sellerex.xinxun.module.own.entity;

/**
 * Reply of index/aboutUs.api: result "ok" and the about text.
 */
public class AboutUsBean {

    private String result;
    private String content;

    public String getResult() {
        return result;
    }

    public String getContent() {
        return content;
    }
}
