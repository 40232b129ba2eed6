/*
 * Declares the callbacks a shop-detail screen gets: the detail data, the progress state, and
 * whether adding or removing a follow succeeded or failed.
 */
package com.sellerex.xinxun.module.index.indexView;

import com.sellerex.xinxun.module.index.entity.ShopDetailBean;

public interface IShowShopDetailView {

    void addFollowedSuccuss();

    void showData(ShopDetailBean shopDetailBean);

    void showProgress();

    void hideProgress();

    void addFollowedFaile();

    void delFollowedSuccess();

    void delFollowedFaile();
}
