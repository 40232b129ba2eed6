/*
 * Declares the callbacks a nearby-shops screen gets: the first page of shops, the following pages,
 * and the progress state.
 */
package com.sellerex.xinxun.module.index.indexView;

import com.sellerex.xinxun.module.index.entity.IndexShopBean;

import java.util.List;

public interface IFindByNearView {
    void showData(List<IndexShopBean> data);

    void showMoreData(List<IndexShopBean> data);

    void showProgress();

    void hideProgress();
}
