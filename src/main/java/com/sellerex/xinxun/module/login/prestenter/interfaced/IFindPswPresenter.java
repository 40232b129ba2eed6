/*
 * Contract for the password-recovery presenter, pairing each request (reset, login, code) with
 * success and failure reports for its outcome.
 */
package com.sellerex.xinxun.module.login.prestenter.interfaced;

public interface IFindPswPresenter {

    void findPsw(String password,String phoneNum);//忘记密码

    void findPswSuccess();//忘记密码成功

    void login(String phoneNum,String password);//登录

    void loginSuccess();//登录成功
    
    void loginFiale(String failemsg);//登录失败

    void findPswFaile(String failmsg);//忘记密码失败

    void getCode(String phoneNum, String codeType);//获取验证码

    void returnCode(String code);//成功获取到验证码

    void returnCodeFaile(String errorMsg);//获取验证码失败

}
