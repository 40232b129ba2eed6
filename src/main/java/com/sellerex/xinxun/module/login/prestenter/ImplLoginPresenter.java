/*
 * Presenter for the login screen that forwards account login and third-party login to a
 * LoginAndRegisterModel. The model is constructed with this presenter, and results are reported to
 * the attached ILoginView. Each request shows progress without a message, and each result method
 * hides it before telling the view.
 */
package com.sellerex.xinxun.module.login.prestenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.login.prestenter.interfaced.ILoginPresenter;
import com.sellerex.xinxun.module.login.view.ILoginView;

public class ImplLoginPresenter implements Presenter<ILoginView>, ILoginPresenter {
    private LoginAndRegisterModel loginAndRegisterModel;
    private ILoginView loginView;
    private Context mContext;

    /**
     * Unlike the other two presenters, this one takes the view first and the context second. The
     * view is attached before the model receives this presenter.
     */
    public ImplLoginPresenter(ILoginView mview, Context context) {
        this.mContext = context;
        attachView(mview);
        loginAndRegisterModel = new LoginAndRegisterModel(context, this);
    }

    /**
     * Takes the password first but calls the model with the username first, so callers must pass
     * them as (password, username).
     */
    @Override
    public void commitLogin(String password, String username) {
        loginView.showProgress();
        loginAndRegisterModel.login(username, password);
    }

    @Override
    public void thirdLogin(String nickname , String openid, String avatar) {
        loginView.showProgress();
        loginAndRegisterModel.thirdLogin(nickname, openid , avatar);
    }

    /**
     * Hands the username and pad values through to the view unchanged.
     */
    @Override
    public void thirdLoginSuccess(String username, String pad) {
        loginView.hideProgress();
        loginView.thirdLodinSuccess(username, pad);
    }

    @Override
    public void thirdLoginFaile() {
        loginView.hideProgress();
        loginView.thirdLodinFaile();
    }

    /**
     * This is the only result method that carries a message, because thirdLoginFaile passes none
     * to the view.
     */
    @Override
    public void showLoginError(String msg) {
        loginView.hideProgress();
        loginView.showError(msg);
    }

    @Override
    public void loginSuccess() {
        loginView.hideProgress();
        loginView.loginSuccess();
    }

    @Override
    public void attachView(ILoginView view) {
        loginView = view;
    }

    @Override
    public void detachView() {
        loginView = null;
    }
}
