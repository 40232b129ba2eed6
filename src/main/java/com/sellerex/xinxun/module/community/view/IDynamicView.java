/*
 * Declares what a shop dynamics list screen must show: a progress indicator, first and further
 * pages of ShopDyn, and follow or unfollow outcomes.
 */
package com.sellerex.xinxun.module.community.view;

import com.sellerex.xinxun.module.community.entity.ShopDyn;

public interface IDynamicView {

    void showProgress();

    void hideProgress();

    void showDynamicData(ShopDyn shopDyn);

    void showMoreDynamicData(ShopDyn shopDyn);

    void addFollowedSuccess();

    void addFollowedFaile();

    void deleteFollowedSuccess();

    void deleteFollowedFaile();
}
