/*
 * Shows progress during feedback submission, then success or a failure message.
 */
package com.sellerex.xinxun.module.own.view;

public interface IAdviceView {
    //提交成功
    void commitSuccess();

    //提交失败
    void commitFaile(String msg);

    void showProgress();

    void hideProgress();
}
