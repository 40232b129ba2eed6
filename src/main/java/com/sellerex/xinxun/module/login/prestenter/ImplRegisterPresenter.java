/*
 * Presenter for the registration screen that sends register, login and verification-code requests
 * to a LoginAndRegisterModel constructed with this presenter. Outcomes are forwarded to the
 * attached IRegisterView. Registration and login each show a progress message, and every success
 * or failure callback for them hides it first. The code request and its results leave progress
 * untouched, as in the password-recovery presenter.
 */
package com.sellerex.xinxun.module.login.prestenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.login.prestenter.interfaced.IRegisterPresenter;
import com.sellerex.xinxun.module.login.view.IRegisterView;

public class ImplRegisterPresenter implements Presenter<IRegisterView>,IRegisterPresenter {
    private Context mContext;
    private LoginAndRegisterModel loginAndRegisterModel;
    private IRegisterView iRegisterView;
    /**
     * Attaching the view before creating the model means the view field is set before the model
     * gets a reference to this presenter.
     */
    public ImplRegisterPresenter(Context cx,IRegisterView mview){
        this.mContext=cx;
        this.attachView(mview);
        loginAndRegisterModel=new LoginAndRegisterModel(mContext,this);
    }
    /**
     * Reorders the arguments for the model, which receives the phone number, then the password,
     * then the invite code. For example, registerComment("pw", "138...", "X") calls
     * register("138...", "pw", "X").
     */
    @Override
    public void registerComment(String password, String phoneNum, String invitCode) {
        iRegisterView.showProgress("注册中");
        loginAndRegisterModel.register(phoneNum,password,invitCode);
    }

    /**
     * Login shares the model with registration, and its results come back through loginSuccess or
     * loginFiale.
     */
    @Override
    public void login(String username, String pad) {
        iRegisterView.showProgress("登录中");
        loginAndRegisterModel.login(username,pad);
    }

    @Override
    public void registerSuccess() {
        iRegisterView.hideProgress();
        iRegisterView.registerSuccess();
    }

    @Override
    public void registerFaile(String failmsg) {
        iRegisterView.hideProgress();
        iRegisterView.registerFaile(failmsg);
    }

    @Override
    public void loginSuccess() {
        iRegisterView.hideProgress();
        iRegisterView.loginSuccess();
    }

    @Override
    public void loginFiale(String failemsg) {
        iRegisterView.hideProgress();
        iRegisterView.loginFaile(failemsg);
    }

    /**
     * Shows no progress, and the fetched code or its error reaches the view through returnCode or
     * returnCodeFaile.
     */
    @Override
    public void getCode(String phoneNum, String codeType) {
        loginAndRegisterModel.getCode(phoneNum, codeType);
    }

    @Override
    public void returnCode(String code) {
        iRegisterView.verifiCode(code);
    }

    @Override
    public void returnCodeFaile(String errorMsg) {
        iRegisterView.getCodeFaile(errorMsg);
    }

    @Override
    public void attachView(IRegisterView view) {
        iRegisterView=view;
    }

    /**
     * After this, every method that touches the view needs a fresh attachView first.
     */
    @Override
    public void detachView() {
        iRegisterView=null;
    }
}
