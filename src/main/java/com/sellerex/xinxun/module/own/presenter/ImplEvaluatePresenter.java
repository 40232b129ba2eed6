/*
 * Posts a review for a booking. commitEvaluate shows progress and passes the order id, evaluation
 * id, type, user, text and star rating to the model's commitComment. commitSuccess or commitFaile
 * then hides progress and informs the view.
 */
package com.sellerex.xinxun.module.own.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.own.model.OwnModel;
import com.sellerex.xinxun.module.own.presenter.interfaced.IEvaluatePresenter;
import com.sellerex.xinxun.module.own.view.IEvaluateView;

public class ImplEvaluatePresenter implements Presenter<IEvaluateView>,IEvaluatePresenter{
    private Context mContext;
    private IEvaluateView iEvaluateView;
    private OwnModel ownModel;
    /**
     * Unlike most sibling presenters, this constructor takes the view first and the context
     * second, so callers must pass them in that order.
     */
    public ImplEvaluatePresenter(IEvaluateView iEvaluateView ,Context context) {
       this.mContext=context;
        attachView(iEvaluateView);
        ownModel=new OwnModel(this);
    }

    @Override
    public void commitEvaluate(int bookOrderId, int evalId, String type, int userId, String content, int star) {
        iEvaluateView.showProgress();
        ownModel.commitComment(bookOrderId,evalId,type,userId,content,star);
    }

    @Override
    public void commitSuccess() {
        iEvaluateView.hideProgress();
        iEvaluateView.commitSuccess();
    }

    @Override
    public void commitFaile() {
        iEvaluateView.hideProgress();
      iEvaluateView.commitFaile();
    }

    @Override
    public void attachView(IEvaluateView iEvaluateView) {
        this.iEvaluateView=iEvaluateView;
    }

    @Override
    public void detachView() {
        this.iEvaluateView=null;
    }
}
