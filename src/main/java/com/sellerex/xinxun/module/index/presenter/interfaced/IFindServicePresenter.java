/*
 * Shop listing filtered by city and goods type, plus a goods-type catalogue. loadGoodTypes answers
 * through showGoodTypeList, or through getGoodTypeListFaile with a message, and both list loads
 * also take an int loadType.
 */
package com.sellerex.xinxun.module.index.presenter.interfaced;

import com.sellerex.xinxun.module.index.entity.GoodTypeList;
import com.sellerex.xinxun.module.index.entity.IndexShopBean;

import java.util.List;

public interface IFindServicePresenter {
    void loadData(double lng, double lat, int page, String cityName, String goodType, int loadType);

    void loadMoreData(double lng, double lat, int page, String cityName, String goodType, int loadType);

    void showData(List<IndexShopBean> indexShopBean);

    void showMoreData(List<IndexShopBean> indexShopBean);

    void loadGoodTypes();

    void getGoodTypeListFaile(String info);

    void showGoodTypeList(List<GoodTypeList.GoodTypeListBean> data);

}
