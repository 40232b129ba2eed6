/*
 * Pairs one trouble's main content, userPro, with a list of UserProListBean entries, userProList;
 * both stay null until set, and toString prints both.
 */
package com.sellerex.xinxun.module.community.entity;

import java.util.List;

/**
 * 困难详情实体类
 */

public class TroublesDetailBean {

    @Override
    public String toString() {
        return "TroublesDetailBean{" +
                "userPro=" + userPro +
                ", userProList=" + userProList +
                '}';
    }

    /**
     * The single trouble shown in detail.
     */
    private UserProBean userPro;
    /**
     * Entries of the type that TroublesDetailsMoreAdapter renders as rows.
     */
    private List<UserProListBean> userProList;

    public UserProBean getUserPro() {
        return userPro;
    }

    public void setUserPro(UserProBean userPro) {
        this.userPro = userPro;
    }

    public List<UserProListBean> getUserProList() {
        return userProList;
    }

    public void setUserProList(List<UserProListBean> userProList) {
        this.userProList = userProList;
    }

}
