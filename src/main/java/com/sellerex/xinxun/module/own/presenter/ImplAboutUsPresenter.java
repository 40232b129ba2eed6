/*
 * Fetches the about-us content for a screen. getAboutUs asks the model to load it, and the result
 * comes back through showAboutUs, which passes the bean to the attached view unchanged. The model
 * gets this presenter when it is built, so the view field is the only state that links the request
 * to its callback.
 */
package com.sellerex.xinxun.module.own.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.own.entity.AboutUsBean;
import com.sellerex.xinxun.module.own.model.OwnModel;
import com.sellerex.xinxun.module.own.presenter.interfaced.IAboutUsPresenter;
import com.sellerex.xinxun.module.own.view.IAboutUsView;

public class ImplAboutUsPresenter implements Presenter<IAboutUsView>,IAboutUsPresenter{
    private Context mContext;
    private IAboutUsView iAboutUsView;
    private OwnModel ownModel;
    public ImplAboutUsPresenter(Context context,IAboutUsView iAboutUsView) {
        this.mContext=context;
        attachView(iAboutUsView);
        ownModel=new OwnModel(this);
    }

    @Override
    public void getAboutUs() {
        ownModel.getAboutUs();
    }

    @Override
    public void showAboutUs(AboutUsBean aboutUsBean) {
        iAboutUsView.showAboutUs(aboutUsBean);
    }

    @Override
    public void attachView(IAboutUsView iAboutUsView) {
        this.iAboutUsView=iAboutUsView;
    }

    @Override
    public void detachView() {
        this.iAboutUsView=null;
    }
}
