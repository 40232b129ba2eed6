/*
 * Presenter for a provider list with a menu. Page requests carrying location, page number, order
 * type and city name go to a FindProviderModel built with this presenter and the Context. The
 * IndexShopBean lists it reports reach the IFindProviderView through showData or showMoreData.
 * Menu entries follow a second path: initMenuListData asks the model for menu data, and
 * setMenuListData hands the integer list to the view's showMenuList. detachView sets the single
 * view field to null.
 */
package com.sellerex.xinxun.module.index.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.index.entity.IndexShopBean;
import com.sellerex.xinxun.module.index.indexModel.FindProviderModel;
import com.sellerex.xinxun.module.index.indexView.IFindProviderView;
import com.sellerex.xinxun.module.index.presenter.interfaced.IFindProviderPresenter;

import java.util.List;

public class ImplFindProviderPresenter implements Presenter<IFindProviderView>,IFindProviderPresenter {
    private IFindProviderView mIFindProviderView;
    private FindProviderModel mFindProviderModel;
    public ImplFindProviderPresenter(IFindProviderView view, Context context){
        this.attachView(view);
        // Of the models built in these presenters, this is the only one that is given the Context
        // as well as the presenter.
        mFindProviderModel = new FindProviderModel(this,context);
    }
    @Override
    public void attachView(IFindProviderView view) {
        this.mIFindProviderView = view;
    }

    @Override
    public void detachView() {
        this.mIFindProviderView = null;
    }

    @Override
    public void loadData(double longitude, double latitude, int pageNum, String orderType, String cityname) {
        // Arguments go to the model in the order they arrive, with orderType as the filter.
        mFindProviderModel.getProviderList(longitude,latitude,pageNum,orderType,cityname);
    }

    /**
     * pageNum and orderType are forwarded unchanged. The presenter holds no paging state, so the
     * caller supplies the next page number.
     */
    @Override
    public void loadMoreData(double longitude, double latitude, int pageNum, String orderType, String cityname) {
        mFindProviderModel.getMoreProviderList(longitude,latitude,pageNum,orderType,cityname);
    }

    @Override
    public void showData(List<IndexShopBean> shopBeanList) {
        mIFindProviderView.showData(shopBeanList);

    }

    @Override
    public void showMoreData(List<IndexShopBean> shopBeanList) {
        mIFindProviderView.showMoreData(shopBeanList);
    }

    @Override
    public void initMenuListData() {
        mFindProviderModel.initMenuData();
    }
    /**
     * The Integer list is relayed to showMenuList exactly as received, with no filtering or
     * sorting.
     */
    @Override
    public void setMenuListData(List<Integer> integerList) {
        mIFindProviderView.showMenuList(integerList);

    }
}
