/*
 * Reads and edits the user's profile. getPersonal shows progress and asks the model for the user,
 * and updateUserData shows progress and sends the name, sex, address, head image and signature.
 * Each request has a success callback and a failure callback, and all four hide progress before
 * they tell the view, so the answer to a request closes the indicator that request opened.
 */
package com.sellerex.xinxun.module.own.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.own.entity.User;
import com.sellerex.xinxun.module.own.model.OwnModel;
import com.sellerex.xinxun.module.own.presenter.interfaced.IPersonalPresenter;
import com.sellerex.xinxun.module.own.view.IPersonalView;

public class ImplPersonalPresenter implements Presenter<IPersonalView>,IPersonalPresenter{
   private IPersonalView iPersonalView;
    private OwnModel ownModel;
    private Context mContext;
    /**
     * This constructor takes the view first and the context second, the reverse of most sibling
     * presenters.
     */
    public ImplPersonalPresenter(IPersonalView iPersonalViews,Context context){
       attachView(iPersonalViews);
        this.mContext=context;
        ownModel=new OwnModel(context,this);
    }

    @Override
    public void updateUserData(int userid, String name, String sex, String addr, String headImg, String sign) {
        iPersonalView.showProgress();
        ownModel.updateUser(userid, name, sex, addr, headImg, sign);
    }

    @Override
    public void updateUserDataSccess() {
        iPersonalView.hideProgress();
       iPersonalView.updateUserDataSccess();
    }

    @Override
    public void updateUserDataFaile() {
        iPersonalView.hideProgress();
       iPersonalView.updateUserDataFaile();
    }

    /**
     * Uses the same model getUserData call as ImplMePresenter, but here the reply comes back
     * through showUserData or getUserDataFaile.
     */
    @Override
    public void getPersonal(int userid) {
        iPersonalView.showProgress();
        ownModel.getUserData(userid);
    }

    @Override
    public void showUserData(User user) {
        iPersonalView.hideProgress();
      iPersonalView.showUserData(user);
    }

    @Override
    public void getUserDataFaile(String faile) {
        iPersonalView.hideProgress();
      iPersonalView.getUserDataFaile(faile);
    }

    @Override
    public void attachView(IPersonalView iPersonalView) {
        this.iPersonalView=iPersonalView;
    }

    @Override
    public void detachView() {
      this.iPersonalView=null;
    }

}
