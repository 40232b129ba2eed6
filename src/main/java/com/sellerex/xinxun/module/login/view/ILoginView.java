/*
 * Login screen contract, where progress takes no message, unlike the other two views.
 */
package com.sellerex.xinxun.module.login.view;

public interface ILoginView {
    void showProgress();

    void hideProgress();

    void showError(String msg);

    void loginSuccess();

    //第三方登录成功
    void thirdLodinSuccess(String username, String pad);

    void thirdLodinFaile();
}
