/*
 * Declares the presenter side of a shop dynamics list: follow and unfollow requests, paged loads
 * by pageNum and userId, addScanTime by id, and callbacks matching IDynamicView's methods except
 * the progress pair.
 */
package com.sellerex.xinxun.module.community.presenter.interfaced;

import com.sellerex.xinxun.module.community.entity.ShopDyn;

public interface IDynamicPresenter {

    void addFollowed(int userId, int shopId);

    void deleteFollowed(int userId, int shopId);

    void showDynamicData(ShopDyn shopDyn);

    void showMoreDynamicData(ShopDyn shopDyn);

    void addFollowedSuccess();

    void addFollowedFaile();

    void deleteFollowedSuccess();

    void deleteFollowedFaile();

    void loadDynamicData(int pageNum, int userId);

    void loadMoreDynamicData(int pageNum, int userId);

    void addScanTime(int id);
}
