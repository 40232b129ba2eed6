package com.sellerex.xinxun.module.own.presenter.interfaced;

import com.sellerex.xinxun.module.own.entity.User;

/**
 * updateUserData sends every editable field in one call. The head image travels as a base64
 * string.
 */
public interface IPersonalPresenter {

    void getPersonal(int userId);

    void showUserData(User user);

    void getUserDataFaile(String error);

    void updateUserData(int userId, String name, String sex, String addr, String headImg, String sign);

    void updateUserDataSccess();

    void updateUserDataFaile();

}
