/*
 * Declares the callbacks a service-list screen gets: the first and following pages of shops, the
 * progress state, and the goods-type list, or the error message when that list cannot be fetched.
 */
package com.sellerex.xinxun.module.index.indexView;

import com.sellerex.xinxun.module.index.entity.GoodTypeList;
import com.sellerex.xinxun.module.index.entity.IndexShopBean;

import java.util.List;

public interface IFindServiceView {

    void showData(List<IndexShopBean> data);

    void showMoreData(List<IndexShopBean> data);

    void showProgress();

    void hideProgress();

    void showGoodTypeList(List<GoodTypeList.GoodTypeListBean> data);

    void getGoodTypeListFaile(String message);
}
