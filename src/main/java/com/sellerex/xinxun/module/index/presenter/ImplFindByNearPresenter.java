/*
 * Presenter for a nearby-shops list. loadData and loadMoreData pass location, page number, type
 * and city name unchanged to a FindByNearModel built with this presenter. showData and
 * showMoreData hand the resulting IndexShopBean lists to the attached IFindByNearView. First-page
 * and later-page results travel through separate methods, so the view receives them through
 * different calls. detachView sets the view field to null.
 */
package com.sellerex.xinxun.module.index.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.index.entity.IndexShopBean;
import com.sellerex.xinxun.module.index.indexModel.FindByNearModel;
import com.sellerex.xinxun.module.index.indexView.IFindByNearView;
import com.sellerex.xinxun.module.index.presenter.interfaced.IFindByNearPresenter;

import java.util.List;

public class ImplFindByNearPresenter implements Presenter<IFindByNearView>,IFindByNearPresenter{
    private IFindByNearView mIFindByNearView;
    private FindByNearModel mFindByNearModel;
    /**
     * The view is attached before the model is constructed with this presenter.
     */
    public ImplFindByNearPresenter(IFindByNearView view, Context context){
        this.attachView(view);
        mFindByNearModel = new FindByNearModel(this);
    }

    @Override
    public void attachView(IFindByNearView view) {
        this.mIFindByNearView = view;
    }

    @Override
    public void detachView() {
        this.mIFindByNearView = null;
    }

    @Override
    public void loadData(double longitude, double latitude, int pageNum, String type, String cityname) {
        mFindByNearModel.getShopList(longitude,latitude,pageNum,type,cityname);
    }

    /**
     * pageNum is forwarded as given. No page counter is kept here, so the caller tracks which page
     * comes next.
     */
    @Override
    public void loadMoreData(double longitude, double latitude, int pageNum, String type, String cityname) {
        mFindByNearModel.getMoreShopList(longitude,latitude,pageNum,type,cityname);
    }

    @Override
    public void showData(List<IndexShopBean> shopBeanList) {
        mIFindByNearView.showData(shopBeanList);

    }

    @Override
    public void showMoreData(List<IndexShopBean> shopBeanList) {
        mIFindByNearView.showMoreData(shopBeanList);
    }
}
