/*
 * Declares the callbacks a search screen gets: the first and following pages of results as
 * SearchShopBean, the progress state, and a load failure.
 */
package com.sellerex.xinxun.module.index.indexView;

import com.sellerex.xinxun.module.index.entity.SearchShopBean;

public interface ISearchView {
    void showSearchData(SearchShopBean shopBeanList);

    void showProgress();

    void hideProgress();

    void showMoreSearchData(SearchShopBean shopBeanList);

    void loadFaile();

}
