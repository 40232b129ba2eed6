/*
 * Submits a new shop. commitShop shows a progress indicator and passes the nine form values to the
 * model's addShop. commitSuccess or commitFaile then hides the indicator and tells the view how it
 * went, with a failure message in the second case.
 */
package com.sellerex.xinxun.module.own.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.own.model.OwnModel;
import com.sellerex.xinxun.module.own.presenter.interfaced.IAddShopPresenter;
import com.sellerex.xinxun.module.own.view.IAddShopView;

public class ImplAddShopPresenter implements Presenter<IAddShopView>,IAddShopPresenter{
    private Context mContext;
    private IAddShopView iAddShopView;
    private OwnModel ownModel;
    public ImplAddShopPresenter(Context mContext,IAddShopView iAddShopView) {
        this.mContext=mContext;
        attachView(iAddShopView);
        ownModel=new OwnModel(this);
    }

    @Override
    public void commitShop(int userId ,String name, String img, String open, String contact, String address, String mobile,String imgYy,String imgGt) {
        // Progress is shown before the request so the view stays busy while the model works, and
        // both result callbacks hide it before they report.
        iAddShopView.showProgress();
        ownModel.addShop(userId,name, img, open, contact, address, mobile,imgYy,imgGt);
    }

    @Override
    public void commitSuccess() {
        iAddShopView.hideProgress();
        iAddShopView.commitSuccess();
    }

    @Override
    public void commitFaile(String faile) {
        iAddShopView.hideProgress();
       iAddShopView.commitFaile(faile);
    }

    @Override
    public void attachView(IAddShopView iAddShopView) {
        this.iAddShopView=iAddShopView;
    }

    @Override
    public void detachView() {
        this.iAddShopView=null;
    }

}
