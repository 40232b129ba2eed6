package com.sellerex.xinxun.module.own.presenter.interfaced;

/**
 * The images travel as base64 strings. The outcome arrives through commitSuccess or
 * commitFaile.
 */
public interface IAddShopPresenter {

    //提交商铺
    void commitShop(int userId, String name, String img, String open, String contact, String address, String mobile, String imgYy, String imgGt);

    //提交失败
    void commitFaile(String msg);

    //提交成功
    void commitSuccess();

}
