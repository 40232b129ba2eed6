/*
 * Requests service listings and service good types through a FindServiceModel built with this
 * presenter. The results go to the attached IFindServiceView: shop lists through showData or
 * showMoreData, the good-type list through showGoodTypeList, and a failure text through
 * getGoodTypeListFaile. Good types are fetched by loadGoodTypes, separately from any page request.
 * attachView sets the single view field and detachView clears it.
 */
package com.sellerex.xinxun.module.index.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.index.entity.GoodTypeList;
import com.sellerex.xinxun.module.index.entity.IndexShopBean;
import com.sellerex.xinxun.module.index.indexModel.FindServiceModel;
import com.sellerex.xinxun.module.index.indexView.IFindServiceView;
import com.sellerex.xinxun.module.index.presenter.interfaced.IFindServicePresenter;

import java.util.List;

/**
 * Presenter for the service list. For both first and further pages, loadType chooses between two model
 * queries.
 */
public class ImplFindServicePresenter implements Presenter<IFindServiceView>,IFindServicePresenter {
    private IFindServiceView mIFindServiceView;
    private FindServiceModel mFindServiceModel;
    /**
     * The view is attached before the model is built. Only the presenter, not the Context, is
     * passed to the model.
     */
    public ImplFindServicePresenter(IFindServiceView view, Context context){
        this.attachView(view);
        mFindServiceModel = new FindServiceModel(this);
    }
    @Override
    public void attachView(IFindServiceView serviceView) {
        this.mIFindServiceView = serviceView;
    }

    @Override
    public void detachView() {
        this.mIFindServiceView = null;
    }

    /**
     * Passing the same loadType to loadMoreData keeps later pages on the same model query as the
     * first page. Any value other than 0, including negative ones, takes the else branch.
     */
    @Override
    public void loadData(double longitude, double latitude, int pageNum, String cityname,String goodtypename, int loadType) {
        // loadType 0 picks the MoRen query. getMoRenShopList takes goodtypename before cityname, while
        // getServiceList takes cityname first, so the argument order differs between the branches.
        if(loadType == 0){
            mFindServiceModel.getMoRenShopList(longitude, latitude, pageNum, goodtypename,cityname);
        }else{
            mFindServiceModel.getServiceList(longitude, latitude, pageNum, cityname,goodtypename);
        }

    }

    /**
     * loadType 0 selects getMoreMoRenList with goodtypename first. Any other value selects
     * getMoreServiceList with cityname first. For example, loadType 1 with cityname "A" and
     * goodtypename "B" calls getMoreServiceList(..., "A", "B").
     */
    @Override
    public void loadMoreData(double longitude, double latitude, int pageNum, String cityname, String goodtypename, int loadType) {
        if(loadType == 0) {
            mFindServiceModel.getMoreMoRenList(longitude, latitude, pageNum, goodtypename, cityname);
        }else{
            mFindServiceModel.getMoreServiceList(longitude, latitude, pageNum, cityname, goodtypename);
        }
    }

    @Override
    public void loadGoodTypes() {
        mFindServiceModel.getServiceGoodTypeList();
    }

    @Override
    public void showGoodTypeList(List<GoodTypeList.GoodTypeListBean> list) {
        mIFindServiceView.showGoodTypeList(list);
    }

    /**
     * The failure text is handed to the view unchanged.
     */
    @Override
    public void getGoodTypeListFaile(String faile) {
        mIFindServiceView.getGoodTypeListFaile(faile);
    }

    @Override
    public void showData(List<IndexShopBean> shopBeanList) {
        mIFindServiceView.showData(shopBeanList);
    }

    @Override
    public void showMoreData(List<IndexShopBean> shopBeanList) {
        mIFindServiceView.showMoreData(shopBeanList);

    }
}
