/*
 * Calls the password-recovery presenter makes on its screen, where each success or failure of a
 * reset or login follows hideProgress.
 */
package com.sellerex.xinxun.module.login.view;

public interface IFindPswView {

    void showProgress(String msg);

    void hideProgress();
    
    void loginSuccess();//登录成功
    
    void loginFaile(String failemsg);//登录失败

    void FindPswSuccess();//忘记密码成功，

    void FindPswFaile(String failmsg); //忘记密码失败

    void verifiCode(String code); //成功获取到验证码

    void getCodeFaile(String errorMsg); //获取验证码失败

    void showError(String errorMsg);//提示信息
}
