/*
 * Handles the PlListBean message list: paged loading with a separate load-more result, and a count
 * passed to showDot. Deleting and marking read both take an ids string and have success and
 * failure callbacks.
 */
package com.sellerex.xinxun.module.own.presenter.interfaced;

import com.sellerex.xinxun.module.own.entity.MessageBean;

import java.util.List;

public interface IPLMessagePresenter {


    void loadMessages(int userId, int pageNum, int which, int isMore);

    void showMessages(List<MessageBean.PlListBean> plListBeans);

    void showMoreMessages(List<MessageBean.PlListBean> plListBeans);


    void showDot(int plUn);


    void delMsgs(String ids);

    void delMsgSuccess();

    void delMsgFaile();

    void setMsgReaded(String ids);

    void setMsgReadedSuccess();

    void setMsgReadedFaile();

    void showFaile(String e);
}
