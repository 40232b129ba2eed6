/*
 * Shows progress during review submission, then success or failure without a message.
 */
package com.sellerex.xinxun.module.own.view;

public interface IEvaluateView {
    //提交成功
    void commitSuccess();

    //提交失败
    void commitFaile();

    void showProgress();
    void hideProgress();
}
