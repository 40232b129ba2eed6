/*
 * Searches shops by keyword near a location within a city, using an IndexModel built with this
 * presenter for both the first page and later pages. The SearchShopBean results reach the
 * ISearchView through showSearchData or showMoreSearchData, and a failed search is reported
 * through loadFaile. This presenter makes no progress calls. attachView sets the single view field
 * and detachView clears it.
 */
package com.sellerex.xinxun.module.index.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.index.entity.SearchShopBean;
import com.sellerex.xinxun.module.index.indexModel.IndexModel;
import com.sellerex.xinxun.module.index.indexView.ISearchView;
import com.sellerex.xinxun.module.index.presenter.interfaced.ISearchPresenter;

public class ImplSearchPresenter implements Presenter<ISearchView>,ISearchPresenter {
    private ISearchView iSearchView;
    private Context mContext;
    private IndexModel indexModel;
    /**
     * attachView runs before mContext is stored, and both steps happen before the model is created
     * with this presenter.
     */
    public ImplSearchPresenter(Context context, ISearchView searchView){
        attachView(searchView);
        mContext = context;
        indexModel = new IndexModel(this);
    }
    @Override
    public void searchByKey(double longitude, double latitude, int pageNum, String key, String cityName) {
        indexModel.getSearchData(longitude,latitude,pageNum,key,cityName);
    }

    /**
     * The key and pageNum pass through unchanged, so the caller keeps the same key and supplies
     * the next page number.
     */
    @Override
    public void searchMoreByKey(double longitude, double latitude, int pageNum, String key, String cityName) {
        indexModel.getMoreSearchData(longitude,latitude,pageNum,key,cityName);
    }

    @Override
    public void showSearchData(SearchShopBean bean) {
        iSearchView.showSearchData(bean);
    }

    @Override
    public void showMoreSearchData(SearchShopBean bean) {
        iSearchView.showMoreSearchData(bean);
    }

    @Override
    public void searchByKeyFaile() {
        iSearchView.loadFaile();
    }

    @Override
    public void attachView(ISearchView view) {
        iSearchView = view;
    }

    @Override
    public void detachView() {
        iSearchView = null;
    }
}
