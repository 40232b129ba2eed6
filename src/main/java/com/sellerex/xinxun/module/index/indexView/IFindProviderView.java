/*
 * Declares the callbacks a provider-list screen gets: the first and following pages of shops, the
 * progress state, and a list of integer menu entries.
 */
package com.sellerex.xinxun.module.index.indexView;

import com.sellerex.xinxun.module.index.entity.IndexShopBean;

import java.util.List;

public interface IFindProviderView {

    void showData(List<IndexShopBean> data);

    void showMoreData(List<IndexShopBean> data);

    void showProgress();

    void hideProgress();

    void showMenuList(List<Integer> data);
}
