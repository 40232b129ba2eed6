/*
 * Wraps one page of shop dynamics as a ShopDynBean list; BusinessDynamicsFragment treats a null or
 * empty list as no new items.
 */
package com.sellerex.xinxun.module.community.entity;

import java.util.List;

/**
 * 商家动态列表数据
 */

public class ShopDyn {
    @Override
    public String toString() {
        return "ShopDyn{" +
                "shopDyn=" + shopDyn +
                '}';
    }

    private List<ShopDynBean> shopDyn;

    public List<ShopDynBean> getShopDyn() {
        return shopDyn;
    }

    public void setShopDyn(List<ShopDynBean> shopDyn) {
        this.shopDyn = shopDyn;
    }

}
