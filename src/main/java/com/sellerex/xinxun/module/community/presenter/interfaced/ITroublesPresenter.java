/*
 * Declares a paged trouble list presenter: loads of a first or further page by pageNum, with
 * callbacks receiving each page as a TroublesBean.
 */
package com.sellerex.xinxun.module.community.presenter.interfaced;

import com.sellerex.xinxun.module.community.entity.TroublesBean;

public interface ITroublesPresenter {
    void showTroublesData(TroublesBean troublesBean);

    void showMoreTroublesData(TroublesBean troublesBean);

    void loadTroublesData(int pageNum);

    void loadMoreTroublesData(int pageNum);
}
