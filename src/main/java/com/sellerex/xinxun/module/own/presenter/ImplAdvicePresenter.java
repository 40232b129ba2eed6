/*
 * Sends user feedback to the model and relays the result. commitAdvice shows progress and hands
 * userId, content and remark to the model. commitSuccess or commitFaile then hides progress and
 * tells the view which way it went.
 */
package com.sellerex.xinxun.module.own.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.own.model.OwnModel;
import com.sellerex.xinxun.module.own.presenter.interfaced.IAdvicePresenter;
import com.sellerex.xinxun.module.own.view.IAdviceView;

public class ImplAdvicePresenter implements Presenter<IAdviceView>,IAdvicePresenter{
    private Context mContext;
    private IAdviceView iAdviceView;
    private OwnModel ownModel;
    public ImplAdvicePresenter(Context context,IAdviceView iAdviceView) {
        this.mContext=context;
        attachView(iAdviceView);
        // The model receives this presenter so it can call the commit callbacks below, and the
        // view is attached first so it is already set by then.
        ownModel=new OwnModel(this);
    }

    @Override
    public void commitAdvice(int userId,String content,String remark) {
       iAdviceView.showProgress();
        ownModel.commitAdvice(userId,content,remark);
    }

    @Override
    public void commitSuccess() {
       iAdviceView.hideProgress();
        iAdviceView.commitSuccess();
    }

    @Override
    public void commitFaile(String faile) {
        iAdviceView.hideProgress();
        iAdviceView.commitFaile(faile);
    }

    @Override
    public void attachView(IAdviceView iAdviceView) {
        this.iAdviceView=iAdviceView;
    }

    @Override
    public void detachView() {
        this.iAdviceView=null;
    }
}
