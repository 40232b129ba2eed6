/*
 * Read-only page holder: bookOrderList holds BookOrderListBean rows, each with the int ids
 * bookOrderId and shopId plus string fields for shop image and name, order number, goods, remark,
 * ddTime and status.
 */
package com.sellerex.xinxun.module.own.entity;

import java.util.List;

/**
 * Reply of bookOrder/bookOrderList.api: one page of the user's bookings.
 */
public class OrderBean {

    private List<BookOrderListBean> bookOrderList;

    public List<BookOrderListBean> getBookOrderList() {
        return bookOrderList;
    }

    public static class BookOrderListBean {
        /**
         * Both int ids read 0 when missing from the reply.
         */
        private int bookOrderId;
        private int shopId;
        private String shopImg;
        private String shopName;
        private String orderNum;
        private String goodsName;
        private String remark;
        private String ddTime;
        /**
         * status is a string here, unlike the int status of the message rows, so it must be
         * compared as text.
         */
        private String status;

        public int getBookOrderId() {
            return bookOrderId;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopImg() {
            return shopImg;
        }

        public String getShopName() {
            return shopName;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getRemark() {
            return remark;
        }

        public String getDdTime() {
            return ddTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
