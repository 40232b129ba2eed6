/*
 * Displays the user's profile and shows or hides an indicator according to a flag.
 */
package com.sellerex.xinxun.module.own.view;

import com.sellerex.xinxun.module.own.entity.User;

public interface IMeView {

    void setUserData(User user);


    void showOrHide(boolean isVisable);
}
