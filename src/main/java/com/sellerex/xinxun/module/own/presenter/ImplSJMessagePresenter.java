/*
 * Handles the message category that passes type code 1 for deletes and mark-read requests, the
 * counterpart of ImplPLMessagePresenter, which passes 2. loadMessages forwards the user, page,
 * which selector and isMore to the model's getMessages. Results return as showMessages or
 * showMoreMessages with SjListBean lists, and showDot delivers the unread count. A delete runs
 * behind a progress indicator that delMsgSuccess or delMsgFaile closes.
 */
package com.sellerex.xinxun.module.own.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.own.entity.MessageBean;
import com.sellerex.xinxun.module.own.model.OwnModel;
import com.sellerex.xinxun.module.own.presenter.interfaced.ISJMessagePresenter;
import com.sellerex.xinxun.module.own.view.ISJMessageView;

import java.util.List;

public class ImplSJMessagePresenter implements Presenter<ISJMessageView>,ISJMessagePresenter{
    private Context mConetxt;
    private ISJMessageView isjMessageView;
    private OwnModel ownModel;
    public ImplSJMessagePresenter(Context context,ISJMessageView isjMessageView) {
        this.mConetxt=context;
        attachView(isjMessageView);
        ownModel=new OwnModel(this);
    }

    @Override
    public void loadMessages(int userId, int pageNum, int which, int isMore) {
        // With only one load method, isMore is the caller's only way to tell the model a first
        // page from a later one.
        ownModel.getMessages(userId,pageNum,which,isMore);
    }

    @Override
    public void showMessages(List<MessageBean.SjListBean> sjListBean) {
        isjMessageView.showMessages(sjListBean);
    }

    @Override
    public void showMoreMessages(List<MessageBean.SjListBean> sjListBean) {
        isjMessageView.showMoreMessages(sjListBean);
    }

    /**
     * sjYd is forwarded unchanged, and the view decides how the count affects the dot.
     */
    @Override
    public void showDot(int sjYd) {
      isjMessageView.showDot(sjYd);
    }

    @Override
    public void delMsgs(String msgId) {
        isjMessageView.showProgress();
        ownModel.delMsg(msgId,1);
    }

    @Override
    public void delMsgSuccess() {
        isjMessageView.hideProgress();
        isjMessageView.delMsgSuccess();
    }

    @Override
    public void delMsgFaile() {
        isjMessageView.hideProgress();
       isjMessageView.delMsgFaile();
    }

    @Override
    public void setMsgReaded(String msdIds) {
        // Marking messages read shows no progress, and the view learns of success through
        // setMsgReadedSuccess.
        ownModel.setReaded(msdIds,1);
    }

    @Override
    public void setMsgReadedSuccess() {
        isjMessageView.setMsgReadedSuccess();
    }

    @Override
    public void setMsgReadedFaile() {

    }

    @Override
    public void showFaile(String faile) {
        isjMessageView.showFaile(faile);
    }

    @Override
    public void attachView(ISJMessageView isjMessageView) {
        this.isjMessageView=isjMessageView;
    }

    @Override
    public void detachView() {
          this.isjMessageView=null;
    }
}
