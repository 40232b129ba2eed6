package com.sellerex.xinxun.module.own.presenter.interfaced;

/**
 * The review carries a score and an image string. Neither outcome callback carries a message.
 */
public interface IEvaluatePresenter {
    //提交评论
    void commitEvaluate(int userId, int orderId, String content, int score, String image, int type);

    //提交成功
    void commitSuccess();

    //提交失败
    void commitFaile();
}
