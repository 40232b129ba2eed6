/*
 * Declares the callbacks the index screen gets: the city menu and the chosen city, the header ads,
 * the first and following pages of shops, and a single visibility toggle that takes a boolean.
 */
package com.sellerex.xinxun.module.index.indexView;

import com.sellerex.xinxun.module.index.entity.AdBean;
import com.sellerex.xinxun.module.index.entity.CityBean;
import com.sellerex.xinxun.module.index.entity.IndexShopBean;

import java.util.List;

public interface IndexView {

    void showCityMenu(CityBean indexMenuBean);

    void setCity(String city);

    void showRecycleViewData(List<IndexShopBean> data);

    void setHeaderData(List<AdBean> data);

    void showOrHide(boolean show);

    void showMoreRecycleViewData(List<IndexShopBean> data);
}
