/*
 * Keyword shop search by location and city with paging; first and later pages return separately as
 * SearchShopBean, and searchByKeyFaile reports failure.
 */
package com.sellerex.xinxun.module.index.presenter.interfaced;

import com.sellerex.xinxun.module.index.entity.SearchShopBean;

public interface ISearchPresenter {

    void searchByKey(double lng, double lat, int page, String name, String cityName);

    void searchMoreByKey(double lng, double lat, int page, String name, String cityName);

    void showSearchData(SearchShopBean shopBean);

    void showMoreSearchData(SearchShopBean shopBean);

    void searchByKeyFaile();
}
