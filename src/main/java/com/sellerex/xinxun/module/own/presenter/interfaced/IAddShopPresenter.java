package com.sellerex.xinxun.module.own.presenter.interfaced;

/**
 * Location travels as lat and lng strings. The outcome arrives through commitSuccess or
 * commitFaile.
 */
public interface IAddShopPresenter {

    //提交商铺
    void commitShop(int type, String shopName, String contact, String phone, String shopAddress, String lat, String lng, String city, String image);

    //提交失败
    void commitFaile(String msg);

    //提交成功
    void commitSuccess();

}
