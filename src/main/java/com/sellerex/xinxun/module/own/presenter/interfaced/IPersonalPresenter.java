package com.sellerex.xinxun.module.own.presenter.interfaced;

import com.sellerex.xinxun.module.own.entity.User;

/**
 * updateUserData sends every editable field in one call. Sex and birthday travel as strings.
 */
public interface IPersonalPresenter {

    void getPersonal(int userId);

    void showUserData(User user);

    void getUserDataFaile(String error);

    void updateUserData(int userId, String userName, String sex, String birthday, String phoneNum, String signature);

    void updateUserDataSccess();

    void updateUserDataFaile();

}
