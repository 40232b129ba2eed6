/*
 * Renders SjListBean messages as a first page and load-more pages, and updates the showDot count.
 * It reports delete and mark-read outcomes and failure text, with a progress indicator.
 */
package com.sellerex.xinxun.module.own.view;

import com.sellerex.xinxun.module.own.entity.MessageBean;

import java.util.List;

public interface ISJMessageView {
    void showMessages(List<MessageBean.SjListBean> sjListBeans);

    void showMoreMessages(List<MessageBean.SjListBean> sjListBeans);


    void showDot(int sjUn);


    void delMsgSuccess();

    void delMsgFaile();

    void setMsgReadedSuccess();

    void setMsgReadedFaile();

    void showFaile(String e);

    void showProgress();

    void hideProgress();
}
