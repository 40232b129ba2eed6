package com.sellerex.xinxun.module.index.presenter.interfaced;

import com.sellerex.xinxun.module.index.entity.ShopDetailBean;

public interface IShopDetailPresenter {

    void loadData(double lng, double lat, String id, int page, int userId);

    void showData(ShopDetailBean shopDetailBean);

    void addFollowed(int pid, int uid);

    void addFollowedSuccess();

    void addFollowedFaile();

    void delFollowed(int pid, int uid);

    void delFollowedSuccess();

    void delFollowedFaile();
}
