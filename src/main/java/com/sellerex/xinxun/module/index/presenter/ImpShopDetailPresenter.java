/*
 * Presenter for a shop detail screen. It sends detail loads and follow/unfollow requests to a
 * ShopDetailModel that is built around this presenter, and it passes the model's results and
 * follow outcomes back to the attached IShowShopDetailView. The view sits in one field that
 * attachView sets and detachView clears. The detail and follow result callbacks return early when
 * that field is null, so results that arrive after detach are dropped. loadData shows progress
 * before asking the model, and showData hides it again before handing over the bean.
 */
package com.sellerex.xinxun.module.index.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.index.entity.ShopDetailBean;
import com.sellerex.xinxun.module.index.indexModel.ShopDetailModel;
import com.sellerex.xinxun.module.index.indexView.IShowShopDetailView;
import com.sellerex.xinxun.module.index.presenter.interfaced.IShopDetailPresenter;

public class ImpShopDetailPresenter implements Presenter<IShowShopDetailView>,IShopDetailPresenter{

    private IShowShopDetailView mShowShopDetailView;
    private ShopDetailModel mShopDetailModel;
    /**
     * attachView runs before the model is built, so the view field is already set when the model
     * receives this presenter.
     */
    public ImpShopDetailPresenter(IShowShopDetailView view,Context context){
        this.attachView(view);
        mShopDetailModel = new ShopDetailModel(this);
    }
    @Override
    public void attachView(IShowShopDetailView view) {
        this.mShowShopDetailView = view;
    }

    @Override
    public void detachView() {
        this.mShowShopDetailView = null;
    }


    @Override
    public void loadData(double longitude, double latitude, String cityname, int shopId, int userId) {
        // Progress is shown before the request so that the hideProgress call in showData has
        // something to close.
        mShowShopDetailView.showProgress();
        mShopDetailModel.getShopDetail(longitude,latitude,cityname,shopId, userId);
    }

    @Override
    public void showData(ShopDetailBean bean) {
        if (mShowShopDetailView == null) return;
        mShowShopDetailView.hideProgress();
        mShowShopDetailView.showData(bean);
    }

    /**
     * Follow and unfollow go straight to the model without showing progress. Their outcome comes
     * back through the follow success and failure callbacks.
     */
    @Override
    public void addFollowed(int userId, int shopId) {
        mShopDetailModel.addFollowShop(userId,shopId);

    }

    @Override
    public void delFollowed(int userId, int shopId) {
        mShopDetailModel.delFollowedShop(userId,shopId);

    }

    /**
     * Like showData, the follow callbacks do nothing once detachView has run.
     */
    @Override
    public void addFollowedSuccess() {
        if (mShowShopDetailView == null) return;
        mShowShopDetailView.addFollowedSuccuss();
    }

    @Override
    public void addFollowedFaile() {
        if (mShowShopDetailView == null) return;
        mShowShopDetailView.addFollowedFaile();

    }

    @Override
    public void delFollowedSuccess() {
        if (mShowShopDetailView == null) return;
        mShowShopDetailView.delFollowedSuccess();

    }

    @Override
    public void delFollowedFaile() {
        if (mShowShopDetailView == null) return;
        mShowShopDetailView.delFollowedFaile();

    }
}
