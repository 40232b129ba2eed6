/*
 * Connects the shop-dynamics list view to a DynamicAndTroublesModel: it requests the first and
 * later pages of dynamics for a user, follows and unfollows shops, and records a view of a
 * dynamic. Requests go straight to the model and results go straight to the view, and no progress
 * indicator is shown for any request.
 */
package com.sellerex.xinxun.module.community.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.community.entity.ShopDyn;
import com.sellerex.xinxun.module.community.model.DynamicAndTroublesModel;
import com.sellerex.xinxun.module.community.presenter.interfaced.IDynamicPresenter;
import com.sellerex.xinxun.module.community.view.IDynamicView;

public class ImplDynamicPresenter implements Presenter<IDynamicView>, IDynamicPresenter {

    private IDynamicView iDynamicView;
    private Context mContext;
    private DynamicAndTroublesModel dynamicAndTroublesModel;

    /**
     * attachView runs before the model is created, and the model receives this presenter so it can
     * reach the result methods below.
     */
    public ImplDynamicPresenter(Context mContext, IDynamicView iDynamicView) {
        this.mContext = mContext;
        attachView(iDynamicView);
        dynamicAndTroublesModel = new DynamicAndTroublesModel(this);
    }

    @Override
    public void loadDynamicData(int pageNum, int userId) {
        dynamicAndTroublesModel.getDynamicData(pageNum,userId);
    }

    @Override
    public void loadMoreDynamicData(int pageNum, int userId) {
        dynamicAndTroublesModel.getMoreDynamicData(pageNum,userId);
    }

    @Override
    public void showDynamicData(ShopDyn mShopDyn) {
        iDynamicView.showDynamicData(mShopDyn);
    }

    @Override
    public void showMoreDynamicData(ShopDyn mShopDyn) {
        iDynamicView.showMoreDynamicData(mShopDyn);
    }

    @Override
    public void addFollowed(int userId, int shopId) {
        dynamicAndTroublesModel.addFollowShop(userId,shopId,0);
    }

    @Override
    public void addFollowedSuccess() {
        iDynamicView.addFollowedSuccess();
    }

    @Override
    public void addFollowedFaile() {
        iDynamicView.addFollowedFaile();
    }

    @Override
    public void deleteFollowed(int userId, int shopId) {
        dynamicAndTroublesModel.delFollowedShop(userId,shopId,0);
    }

    @Override
    public void deleteFollowedFaile() {
        iDynamicView.deleteFollowedFaile();
    }

    @Override
    public void deleteFollowedSuccess() {
        iDynamicView.deleteFollowedSuccess();
    }

    @Override
    public void addScanTime(int shopDynId) {
        dynamicAndTroublesModel.addScanTime(shopDynId);
    }

    @Override
    public void attachView(IDynamicView view) {
        iDynamicView = view;
    }

    @Override
    public void detachView() {
        iDynamicView = null;
    }
}
