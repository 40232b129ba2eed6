package com.sellerex.xinxun.module.own.presenter.interfaced;

/**
 * The review carries a star count and its text. Neither outcome callback carries a message.
 */
public interface IEvaluatePresenter {
    //提交评论
    void commitEvaluate(int bookOrderId, int evalId, String type, int userId, String content, int star);

    //提交成功
    void commitSuccess();

    //提交失败
    void commitFaile();
}
