/*
 * Shop listing by coordinates, page, order type and city, with first-page and next-page results
 * kept apart; initMenuListData asks for menu entries and setMenuListData receives them as
 * integers.
 */
package com.sellerex.xinxun.module.index.presenter.interfaced;

import com.sellerex.xinxun.module.index.entity.IndexShopBean;

import java.util.List;

public interface IFindProviderPresenter {

    void loadData(double lng, double lat, int page, String orderType, String cityName);

    void loadMoreData(double lng, double lat, int page, String orderType, String cityName);

    void showData(List<IndexShopBean> indexShopBeanList);

    void showMoreData(List<IndexShopBean> indexShopBeanList);

    void initMenuListData();

    void setMenuListData(List<Integer> menuListdata);
}
