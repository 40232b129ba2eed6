/*
 * Shows the profile or a fetch failure message, the update outcome, and progress while work runs.
 */
package com.sellerex.xinxun.module.own.view;

import com.sellerex.xinxun.module.own.entity.User;

public interface IPersonalView {
    //显示用户数据
    void showUserData(User user);

    //显示获取用户数据失败
    void getUserDataFaile(String msg);

    //显示更新成功
    void updateUserDataSccess();

    //显示更新失败
    void updateUserDataFaile();

    void showProgress();

    void hideProgress();

}
