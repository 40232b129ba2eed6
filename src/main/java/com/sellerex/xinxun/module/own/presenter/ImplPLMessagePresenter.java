/*
 * Handles one category of messages and passes type code 2 in every delete and mark-read call,
 * while ImplSJMessagePresenter passes 1 for the same calls. loadMessages forwards the paging
 * values and a which selector to the shared getMessages. Lists return through showMessages or
 * showMoreMessages, and showDot passes an unread count to the view. A delete shows progress until
 * delMsgSuccess or delMsgFaile arrives.
 */
package com.sellerex.xinxun.module.own.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.own.entity.MessageBean;
import com.sellerex.xinxun.module.own.model.OwnModel;
import com.sellerex.xinxun.module.own.presenter.interfaced.IPLMessagePresenter;
import com.sellerex.xinxun.module.own.view.IPLMessageView;

import java.util.List;

public class ImplPLMessagePresenter implements Presenter<IPLMessageView>, IPLMessagePresenter {
    private Context mContext;
    private IPLMessageView iplMessageView;
    private OwnModel ownModel;

    public ImplPLMessagePresenter(Context context, IPLMessageView iplMessageView) {
        this.mContext = context;
        attachView(iplMessageView);
        ownModel = new OwnModel(this);
    }

    @Override
    public void attachView(IPLMessageView iPLMessageView) {
        this.iplMessageView = iPLMessageView;
    }

    @Override
    public void detachView() {
        this.iplMessageView = null;
    }

    @Override
    public void loadMessages(int userId, int pageNum, int which, int isMore) {
        // There is only one load method here, so the caller's isMore is what lets the model tell a
        // first page from a later one.
        ownModel.getMessages(userId, pageNum, which, isMore);
    }

    @Override
    public void showMessages(List<MessageBean.PlListBean> plListBean) {
        iplMessageView.showMessages(plListBean);
    }

    @Override
    public void showMoreMessages(List<MessageBean.PlListBean> plListBean) {
        iplMessageView.showMoreMessages(plListBean);
    }

    /**
     * plYd is passed through as is, and the view decides how the count drives the dot.
     */
    @Override
    public void showDot(int plYd) {
        iplMessageView.showDot(plYd);
    }

    @Override
    public void delMsgs(String msgId) {
        iplMessageView.showProgress();
        ownModel.delMsg(msgId, 2);
    }

    @Override
    public void delMsgSuccess() {
        iplMessageView.hideProgress();
        iplMessageView.delMsgSuccess();
    }

    @Override
    public void delMsgFaile() {
        iplMessageView.hideProgress();
        iplMessageView.delMsgFaile();
    }

    @Override
    public void setMsgReaded(String msdIds) {
        ownModel.setReaded(msdIds, 2);
    }

    @Override
    public void setMsgReadedSuccess() {
        iplMessageView.setMsgReadedSuccess();
    }

    @Override
    public void setMsgReadedFaile() {

    }

    @Override
    public void showFaile(String faile) {
        iplMessageView.showFaile(faile);
    }
}
