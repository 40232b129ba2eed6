/*
 * Backs the profile summary screen. It asks the model for the user's data and for the
 * unread-message state, and forwards the answers to the view through setUserData and showOrHide.
 * Unlike most presenters here, it builds the model with the context as well as itself.
 */
package com.sellerex.xinxun.module.own.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.own.entity.User;
import com.sellerex.xinxun.module.own.model.OwnModel;
import com.sellerex.xinxun.module.own.presenter.interfaced.IMePresenter;
import com.sellerex.xinxun.module.own.view.IMeView;

public class ImplMePresenter implements Presenter<IMeView>,IMePresenter{
    private Context mContext;
    private IMeView iMeView;
    private OwnModel ownModel;
    public ImplMePresenter(Context mContext,IMeView iMeView){
        this.mContext=mContext;
        attachView(iMeView);
        ownModel =new OwnModel(mContext, this);
    }
    @Override
    public void attachView(IMeView iMeView) {
       this.iMeView=iMeView;
    }

    @Override
    public void detachView() {
        this.iMeView=null;
    }



    @Override
    public void getMsgIsUnReaded(int userid) {
        ownModel.getMsgIsUnReaded(userid);
    }

    @Override
    public void showOrHide(boolean isshow) {
       // The flag is passed through unchanged, and the view decides what to show or hide with it.
       iMeView.showOrHide(isshow);
    }

    @Override
    public void getUserData(int userId) {
       ownModel.getUserData(userId);
    }

    @Override
    public void setUserData(User user) {
       iMeView.setUserData(user);
    }

}
