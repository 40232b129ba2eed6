/*
 * Home screen response with a result string, city name, ad list and shop list, all read-only and
 * null until filled.
 */
package com.sellerex.xinxun.module.index.entity;

import java.util.List;

/**
 * 首页数据: 广告和店铺列表
 */
public class IndexEntity {
    private String result;
    private String cityName;
    private List<AdBean> adList;
    private List<IndexShopBean> shopList;

    public String getResult() {
        return result;
    }

    public String getCityName() {
        return cityName;
    }

    public List<AdBean> getAdList() {
        return adList;
    }

    public List<IndexShopBean> getShopList() {
        return shopList;
    }
}
