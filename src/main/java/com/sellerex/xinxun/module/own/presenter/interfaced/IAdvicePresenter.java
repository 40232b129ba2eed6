/*
 * Takes feedback text plus contact details and reports whether the submission succeeded.
 */
package com.sellerex.xinxun.module.own.presenter.interfaced;

public interface IAdvicePresenter {

    //提交失败
    void commitFaile(String msg);

    //提交成功
    void commitSuccess();

    //提交意见
    void commitAdvice(int userId, String content, String contact);

}
