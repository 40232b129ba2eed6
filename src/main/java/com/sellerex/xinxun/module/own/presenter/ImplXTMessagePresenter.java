/*
 * Connects the message screen for XtListBean items to OwnModel in both directions. Requests from
 * the view to load, delete or mark read go straight to the model with the view's arguments. The
 * model reports back through this class's show, success and failure methods, and each of these
 * forwards to the attached view. attachView sets the view reference and detachView clears it.
 */
package com.sellerex.xinxun.module.own.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.own.entity.MessageBean;
import com.sellerex.xinxun.module.own.model.OwnModel;
import com.sellerex.xinxun.module.own.presenter.interfaced.IXTMessagePresenter;
import com.sellerex.xinxun.module.own.view.IXTMessageView;

import java.util.List;

public class ImplXTMessagePresenter implements Presenter<IXTMessageView>, IXTMessagePresenter {

    private IXTMessageView ixtMessageView;
    private OwnModel ownModel;
    private Context mContext;

    /**
     * Attaches the view before creating OwnModel. OwnModel is handed this presenter, so its
     * results come back through the callback methods below.
     */
    public ImplXTMessagePresenter(Context mContext,IXTMessageView ixtMessageView) {
        this.mContext = mContext;
        attachView(ixtMessageView);
        ownModel = new OwnModel(this);

    }

    @Override
    public void loadMessages(int userId, int pageNum, int which, int isMore) {
        ownModel.getMessages(userId,pageNum,which,isMore);
    }

    @Override
    public void showMessages(List<MessageBean.XtListBean> xtListBean) {
        ixtMessageView.showMessages(xtListBean);
    }

    @Override
    public void showMoreMessages(List<MessageBean.XtListBean> xtListBean) {
        ixtMessageView.showMoreMessages(xtListBean);
    }

    @Override
    public void showDot(int xtYd) {
        ixtMessageView.showDot(xtYd);
    }

    @Override
    public void delMsgs(String msgId) {
        // The progress indicator shown here is hidden again in delMsgSuccess or delMsgFaile,
        // whichever one the model reports.
        ixtMessageView.showProgress();
        // 0 = system message type
        ownModel.delMsg(msgId,0);
    }

    @Override
    public void delMsgSuccess() {
        ixtMessageView.hideProgress();
        ixtMessageView.delMsgSuccess();
    }

    @Override
    public void delMsgFaile() {
        ixtMessageView.hideProgress();
        ixtMessageView.delMsgFaile();
    }

    @Override
    public void setMsgReaded(String msdIds) {
        // Uses the same type code 0 as delMsgs. The model's answer comes back through
        // setMsgReadedSuccess or setMsgReadedFaile.
        ownModel.setReaded(msdIds,0);
    }

    @Override
    public void setMsgReadedSuccess() {
        ixtMessageView.setMsgReadedSuccess();
    }

    @Override
    public void setMsgReadedFaile() {

    }

    @Override
    public void showFaile(String result) {
        ixtMessageView.showFaile(result);
    }

    @Override
    public void attachView(IXTMessageView view) {
        ixtMessageView = view;

    }

    @Override
    public void detachView() {
        ixtMessageView = null;

    }
}
