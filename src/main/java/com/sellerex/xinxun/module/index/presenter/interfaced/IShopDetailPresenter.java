/*
 * Loads one shop's detail for a user at a location and city, and follows or unfollows a shop, each
 * action with its own success and failure callback.
 */
package com.sellerex.xinxun.module.index.presenter.interfaced;

import com.sellerex.xinxun.module.index.entity.ShopDetailBean;

public interface IShopDetailPresenter {

    void loadData(double lng, double lat, String cityName, int shopId, int userId);

    void showData(ShopDetailBean shopDetailBean);

    void addFollowed(int uid, int pid);

    void addFollowedSuccess();

    void addFollowedFaile();

    void delFollowed(int uid, int pid);

    void delFollowedSuccess();

    void delFollowedFaile();
}
