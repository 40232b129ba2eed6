/*
 * Location-based shop listing: loadData and loadMoreData take coordinates, page, order type and
 * city; showData receives a first page and showMoreData later pages.
 */
package com.sellerex.xinxun.module.index.presenter.interfaced;

import com.sellerex.xinxun.module.index.entity.IndexShopBean;

import java.util.List;

public interface IFindByNearPresenter {
    void loadData(double longitude, double latitude, int page, String orderType, String cityName);

    void loadMoreData(double longitude, double latitude, int page, String orderType, String cityName);

    void showData(List<IndexShopBean> indexShopBean);

    void showMoreData(List<IndexShopBean> indexShopBean);
}
