/*
 * Drives the password-recovery screen by forwarding reset, login and verification-code requests
 * from the attached IFindPswView to a LoginAndRegisterModel, then relaying each outcome back to
 * that view. The presenter passes itself to the model, so the model holds a reference to the
 * result methods here. Reset and login show a progress message, and their success and failure
 * methods hide it before notifying the view. The code request and its two results never touch the
 * progress indicator.
 */
package com.sellerex.xinxun.module.login.prestenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.login.prestenter.interfaced.IFindPswPresenter;
import com.sellerex.xinxun.module.login.view.IFindPswView;

public class ImplFindPswPresenter implements Presenter<IFindPswView>,IFindPswPresenter {
    private Context mContext;
    private LoginAndRegisterModel loginAndRegisterModel;
    private IFindPswView iFindPswView;
    /**
     * The view is attached before the model is built, so the view field is already set by the time
     * the model holds a reference to this presenter. The context is kept only to hand to the
     * model.
     */
    public ImplFindPswPresenter(Context cx,IFindPswView mview){
        this.mContext=cx;
        this.attachView(mview);
        loginAndRegisterModel=new LoginAndRegisterModel(mContext, this);
    }
    /**
     * Arguments reach the model in the same order they arrive, password first, then phone number.
     */
    @Override
    public void findPsw(String password, String phoneNum) {
        iFindPswView.showProgress("正在提交");
        loginAndRegisterModel.findPsw(password,phoneNum);
    }

    @Override
    public void findPswSuccess() {
        iFindPswView.hideProgress();
        iFindPswView.FindPswSuccess();
    }

    @Override
    public void login(String username, String password) {
        iFindPswView.showProgress("登录中");
        loginAndRegisterModel.login(username,password);
    }

    @Override
    public void loginSuccess() {
        iFindPswView.hideProgress();
        iFindPswView.loginSuccess();
    }

    @Override
    public void loginFiale(String failemsg) {
        iFindPswView.hideProgress();
        iFindPswView.loginFaile(failemsg);
    }

    @Override
    public void findPswFaile(String failmsg) {
        iFindPswView.hideProgress();
        iFindPswView.FindPswFaile(failmsg);
    }

    /**
     * No progress is shown for a code request, and its outcome arrives through returnCode or
     * returnCodeFaile, which just forward to the view.
     */
    @Override
    public void getCode(String phoneNum, String codeType) {
        loginAndRegisterModel.getCode(phoneNum, codeType);
    }

    @Override
    public void returnCode(String code) {
        iFindPswView.verifiCode(code);
    }

    @Override
    public void returnCodeFaile(String errorMsg) {
        iFindPswView.getCodeFaile(errorMsg);
    }

    @Override
    public void attachView(IFindPswView view) {
        iFindPswView=view;
    }

    /**
     * Clears the only view reference, so each view-touching method here needs attachView called
     * again before use.
     */
    @Override
    public void detachView() {
        iFindPswView=null;
    }
}
