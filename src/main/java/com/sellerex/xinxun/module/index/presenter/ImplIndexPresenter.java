/*
 * Drives the home screen. Requests for the first and later pages of index data, the city list and
 * the unread-message state go to an IndexModel built with this presenter. The results are routed
 * to the IndexView as header ads, shop lists, a city menu, the chosen city name and a show/hide
 * flag. The constructor takes no Context. showProgress and hideProgress have empty bodies, so
 * calls to them change nothing on screen.
 */
package com.sellerex.xinxun.module.index.presenter;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.index.entity.AdBean;
import com.sellerex.xinxun.module.index.entity.CityBean;
import com.sellerex.xinxun.module.index.entity.IndexShopBean;
import com.sellerex.xinxun.module.index.indexModel.IndexModel;
import com.sellerex.xinxun.module.index.indexView.IndexView;
import com.sellerex.xinxun.module.index.presenter.interfaced.IIndexPresenter;

import java.util.List;

public class ImplIndexPresenter implements Presenter<IndexView>,IIndexPresenter {
    private IndexView mIndexView;
    private IndexModel mIndexModel;
    public ImplIndexPresenter(IndexView mIndexView) {
        this.attachView(mIndexView);
        mIndexModel = new IndexModel(this);
    }

    @Override
    public void attachView(IndexView indexView) {
        this.mIndexView = indexView;
    }

    @Override
    public void detachView() {
        this.mIndexView = null;
    }

    @Override
    public void showProgress() {}

    @Override
    public void hideProgress() {

    }

    @Override
    public void getMsgIsUnReaded(int userId) {
        mIndexModel.getMsgIsUnReaded(userId);
    }

    /**
     * isShow is passed to the view unchanged; no logic in this presenter decides its value.
     */
    @Override
    public void showOrHide(boolean isShow) {
        mIndexView.showOrHide(isShow);
    }

    /**
     * The arguments go to getIndexData in the order received. No page number or city is stored
     * between calls, so the caller passes them each time.
     */
    public void getData(int userId,double longitude, double latitude, int pageNum, String cityName) {
        mIndexModel.getIndexData(userId,longitude,latitude,pageNum,cityName);
    }

    /**
     * The next page is requested with the caller's pageNum. Appended results reach the view
     * through setLoadmoreData, not setRecycleViewData.
     */
    public void getLoadMoreData(int userId,double longitude, double latitude, int pageNum, String cityName) {
        mIndexModel.getMoreIndexData(userId,longitude,latitude,pageNum,cityName);
    }

    @Override
    public void setHeadData(List<AdBean> adBeanList) {
        mIndexView.setHeaderData(adBeanList);
    }

    @Override
    public void setRecycleViewData(List<IndexShopBean> shopBeanList) {
        mIndexView.showRecycleViewData(shopBeanList);
    }
    @Override
    public void setLoadmoreData(List<IndexShopBean> shopBeanList) {
        mIndexView.showMoreRecycleViewData(shopBeanList);
    }

    @Override
    public void loadCityList() {
        mIndexModel.getCityList();
    }

    @Override
    public void showCityList(CityBean cityBean) {
        mIndexView.showCityMenu(cityBean);
    }

    /**
     * The city name is forwarded to the view unchanged.
     */
    @Override
    public void setCity(String name) {
        mIndexView.setCity(name);
    }

}
