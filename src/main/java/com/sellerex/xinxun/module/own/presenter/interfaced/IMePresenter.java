/*
 * Fetches the user's profile and unread-message state, handing back a User and a visibility flag.
 */
package com.sellerex.xinxun.module.own.presenter.interfaced;

import com.sellerex.xinxun.module.own.entity.User;

public interface IMePresenter {

    void setUserData(User user);

    void showOrHide(boolean isVisable);

    void getMsgIsUnReaded(int user_id);
    void getUserData(int userId);

}
