/*
 * Read-only goods entry with id, name and a double price as received.
 */
package com.sellerex.xinxun.module.index.entity;

/**
 * 店铺的商品/服务
 */
public class GoodsListBean {
    private int id;
    private String name;
    private double price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
