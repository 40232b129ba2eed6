/*
 * Handles the SjListBean message list: a first page and load-more pages, and a count passed to
 * showDot. Deleting and marking read take an id string and report success or failure.
 */
package com.sellerex.xinxun.module.own.presenter.interfaced;

import com.sellerex.xinxun.module.own.entity.MessageBean;

import java.util.List;

public interface ISJMessagePresenter {
    void loadMessages(int userId, int pageNum, int which, int isMore);

    void showMessages(List<MessageBean.SjListBean> sjListBeans);

    void showMoreMessages(List<MessageBean.SjListBean> sjListBeans);


    void showDot(int sjUn);


    void delMsgs(String id);

    void delMsgSuccess();

    void delMsgFaile();

    void setMsgReaded(String id);

    void setMsgReadedSuccess();

    void setMsgReadedFaile();

    void showFaile(String e);
}
