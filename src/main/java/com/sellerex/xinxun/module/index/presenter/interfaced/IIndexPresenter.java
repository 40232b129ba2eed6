/*
 * Presenter contract for the index screen: it drives a progress indicator, fills a header of ad
 * images, sets the shop list on refresh or appends to it on load-more, and checks unread messages
 * for a user id. Requests and their result callbacks share the interface, so loadCityList pairs
 * with showCityList and setCity.
 */
package com.sellerex.xinxun.module.index.presenter.interfaced;

import com.sellerex.xinxun.module.index.entity.AdBean;
import com.sellerex.xinxun.module.index.entity.CityBean;
import com.sellerex.xinxun.module.index.entity.IndexShopBean;

import java.util.List;

public interface IIndexPresenter {
    /**
     * 显示进度条
     */
    void showProgress();

    /**
     * 隐藏进度条
     */
    void hideProgress();

    void showOrHide(boolean isShow);

    /**
     * 设置顶部图集数据
     *
     * @param listAdvImg
     */
    void setHeadData(List<AdBean> listAdvImg);


    /**
     * 刷新数据
     *
     * @param listShop
     */
    void setRecycleViewData(List<IndexShopBean> listShop);

    /**
     * 加载更多数据
     *
     * @param listShop
     */
    void setLoadmoreData(List<IndexShopBean> listShop);

    /**
     * 加载城市列表
     */
    void loadCityList();

    /**
     * 城市列表
     */
    void showCityList(CityBean cityBean);

    /**
     * 设置城市
     */
    void setCity(String city);

    /**
     * 根据UserId获取是否有未读消息
     *
     * @param uid
     */
    void getMsgIsUnReaded(int uid);

}
