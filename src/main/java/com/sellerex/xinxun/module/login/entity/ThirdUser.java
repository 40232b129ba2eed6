/*
 * Same shape as LoginReturnBean: a result string and a User.UserBean, both read-only.
 */
package com.sellerex.xinxun.module.login.entity;

import com.sellerex.xinxun.module.own.entity.User;

/**
 * 第三方登录返回结果和用户信息
 */
public class ThirdUser {

    private String result;
    private User.UserBean user;

    public String getResult() {
        return result;
    }

    public User.UserBean getUser() {
        return user;
    }
}
