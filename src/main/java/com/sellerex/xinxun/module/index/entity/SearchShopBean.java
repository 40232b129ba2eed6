/*
 * Wraps a list of IndexShopBean results from a shop search.
 */
package com.sellerex.xinxun.module.index.entity;

import java.util.List;

public class SearchShopBean {
    private List<IndexShopBean> shopList;

    public List<IndexShopBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<IndexShopBean> shopList) {
        this.shopList = shopList;
    }

    /**
     * This is the only constructor, so instances cannot be created without passing a list.
     */
    public SearchShopBean(List<IndexShopBean> shopList) {

        this.shopList = shopList;
    }

    @Override
    public String toString() {
        return "SearchShopBean{" +
                "shopList=" + shopList +
                '}';
    }
}
