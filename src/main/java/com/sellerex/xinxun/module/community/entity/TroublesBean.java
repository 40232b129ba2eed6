/*
 * Wraps a list of UserProListBean trouble entries in userProList, with a getter, a setter and a
 * toString that prints the list; the list is null until set.
 */
package com.sellerex.xinxun.module.community.entity;

import java.util.List;

/**
 * 困难主体内容数据
 */

public class TroublesBean {

    @Override
    public String toString() {
        return "TroublesBean{" +
                "userProList=" + userProList +
                '}';
    }

    private List<UserProListBean> userProList;


    public List<UserProListBean> getUserProList() {
        return userProList;
    }

    public void setUserProList(List<UserProListBean> userProList) {
        this.userProList = userProList;
    }


}
