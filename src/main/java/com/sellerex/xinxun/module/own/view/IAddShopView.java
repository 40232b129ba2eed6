/*
 * Shows progress while a shop is submitted, then success or a failure message.
 */
package com.sellerex.xinxun.module.own.view;

public interface IAddShopView {
    //提交成功
    void commitSuccess();

    //提交失败
    void commitFaile(String msg);

    void showProgress();

    void hideProgress();
}
