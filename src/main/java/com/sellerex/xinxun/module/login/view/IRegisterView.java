/*
 * Calls the registration presenter makes on its screen, where register and login outcomes always
 * follow hideProgress.
 */
package com.sellerex.xinxun.module.login.view;

public interface IRegisterView {

    void showProgress(String msg);

    void hideProgress();

    void loginSuccess();//登录成功

    void loginFaile(String failemsg);//登录失败

    void registerSuccess();//注册成功

    void registerFaile(String failmsg); //注册失败

    void verifiCode(String code); //成功获取到验证码

    void getCodeFaile(String errorMsg); //获取验证码失败

    void showError(String errorMsg);//提示信息
}
