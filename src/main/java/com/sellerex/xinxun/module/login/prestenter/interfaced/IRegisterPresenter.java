/*
 * Registration presenter contract, pairing register, login and code requests with separate success
 * and failure reports for each.
 */
package com.sellerex.xinxun.module.login.prestenter.interfaced;

public interface IRegisterPresenter {
    void registerComment(String password,String phoneNum,String invitCode);//注册

    void login(String username,String pad);//登录

    void registerSuccess();//注册成功

    void registerFaile(String failmsg);//注册失败

    void loginSuccess(); //登录成功

    void loginFiale(String failemsg); //登录失败

    void getCode(String phoneNum,String codeType); // 获取验证码

    void returnCode(String code); //成功获取到验证码

    void returnCodeFaile(String errorMsg); //获取验证码失败
}
