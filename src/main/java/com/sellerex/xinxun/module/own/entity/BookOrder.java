/*
 * Read-only reply holder: one BookOrderBean made only of string fields, and a list of YhxzBean
 * entries that each carry one string val. Nothing has setters, so every value comes from
 * reflective parsing, and times such as createTime and ddTime stay as text.
 */
package com.sellerex.xinxun.module.own.entity;

import java.util.List;

/**
 * Reply of bookOrder/bookOrderInfo.api: one booking and the shop's rules (yhxz).
 */
public class BookOrder {

    private BookOrderBean bookOrder;
    /**
     * Left null when the reply has no such array, so iterate only after a null check.
     */
    private List<YhxzBean> yhxz;

    public BookOrderBean getBookOrder() {
        return bookOrder;
    }

    public List<YhxzBean> getYhxz() {
        return yhxz;
    }

    public static class BookOrderBean {
        private String shopName;
        private String goodsName;
        private String remark;
        private String orderNum;
        private String userMobile;
        private String createTime;
        private String ddTime;
        private String shopOpen;

        public String getShopName() {
            return shopName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getRemark() {
            return remark;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDdTime() {
            return ddTime;
        }

        public String getShopOpen() {
            return shopOpen;
        }
    }

    /**
     * A wrapper per entry rather than List<String>, matching an array of objects that each hold a
     * val key.
     */
    public static class YhxzBean {
        private String val;

        public String getVal() {
            return val;
        }
    }
}
