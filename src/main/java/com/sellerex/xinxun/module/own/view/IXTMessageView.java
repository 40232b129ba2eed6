/*
 * Receives everything ImplXTMessagePresenter forwards: XtListBean messages for first load and
 * load-more, the showDot count, delete and mark-read outcomes, and failure text. It also shows the
 * progress indicator around deletion.
 */
package com.sellerex.xinxun.module.own.view;

import com.sellerex.xinxun.module.own.entity.MessageBean;

import java.util.List;

public interface IXTMessageView {


    void showMessages(List<MessageBean.XtListBean> xtListBeans);

    void showMoreMessages(List<MessageBean.XtListBean> xtListBeans);

    void showDot(int xtUn);

    void delMsgSuccess();

    void delMsgFaile();

    void setMsgReadedSuccess();

    void setMsgReadedFaile();


    void showFaile(String e);

    void showProgress();

    void hideProgress();
}
