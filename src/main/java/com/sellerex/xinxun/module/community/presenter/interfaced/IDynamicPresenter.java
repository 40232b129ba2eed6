package com.sellerex.xinxun.module.community.presenter.interfaced;

import com.sellerex.xinxun.module.community.entity.ShopDyn;

/**
 * Requests for the dynamic list plus result callbacks matching IDynamicView; addScanTime has no
 * counterpart in the view.
 */
public interface IDynamicPresenter {

    void addFollowed(int id, int userId);

    void deleteFollowed(int id, int userId);

    void showDynamicData(ShopDyn shopDyn);

    void showMoreDynamicData(ShopDyn shopDyn);

    void addFollowedSuccess();

    void addFollowedFaile();

    void deleteFollowedSuccess();

    void deleteFollowedFaile();

    void loadDynamicData(int pageNum, int pageSize);

    void loadMoreDynamicData(int pageNum, int pageSize);

    void addScanTime(int id);
}
