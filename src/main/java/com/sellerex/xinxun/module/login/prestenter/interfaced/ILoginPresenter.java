/*
 * Login presenter contract covering account and third-party login requests plus the reports for
 * their outcomes.
 */
package com.sellerex.xinxun.module.login.prestenter.interfaced;

public interface ILoginPresenter {
    /**
     * Password comes before username here.
     */
    void commitLogin(String password, String username);
    void thirdLogin(String nickname,String openid,String avatar);
    void thirdLoginSuccess(String username,String pad);
    void thirdLoginFaile();
    void showLoginError(String msg);
    void loginSuccess();
}
