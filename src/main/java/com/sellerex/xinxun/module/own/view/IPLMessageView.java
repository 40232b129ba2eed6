/*
 * Renders PlListBean messages as a first-page list and load-more lists, and updates the showDot
 * count. It reports delete and mark-read outcomes and failure text, and shows progress.
 */
package com.sellerex.xinxun.module.own.view;

import com.sellerex.xinxun.module.own.entity.MessageBean;

import java.util.List;

public interface IPLMessageView {


    void showMessages(List<MessageBean.PlListBean> plListBeans);

    void showMoreMessages(List<MessageBean.PlListBean> plListBeans);


    void showDot(int plUn);


    void delMsgSuccess();

    void delMsgFaile();

    void setMsgReadedSuccess();

    void setMsgReadedFaile();

    void showFaile(String e);

    void showProgress();

    void hideProgress();
}
