package com.sellerex.xinxun.module.own.presenter.interfaced;

import com.sellerex.xinxun.module.own.entity.MessageBean;

import java.util.List;

public interface IXTMessagePresenter {
    /**
     * ImplXTMessagePresenter passes which and isMore unchanged to the model as its third and
     * fourth arguments.
     */
    void loadMessages(int userId, int pageNum, int which, int isMore);

    void showMessages(List<MessageBean.XtListBean> xtListBean);

    void showMoreMessages(List<MessageBean.XtListBean> xtListBean);

    void showDot(int xtUn);


    void delMsgs(String ids);

    void delMsgSuccess();

    void delMsgFaile();

    void setMsgReaded(String ids);

    void setMsgReadedSuccess();

    void setMsgReadedFaile();

    void showFaile(String e);
}
