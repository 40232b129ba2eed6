/*
 * Declares a keyword search presenter for troubles: first and further page loads by pageNum and
 * keyword, with callbacks receiving each page as a TroublesBean.
 */
package com.sellerex.xinxun.module.community.presenter.interfaced;

import com.sellerex.xinxun.module.community.entity.TroublesBean;

public interface ISearchTroublePresenter {
    void showTroublesData(TroublesBean troublesBean);

    void showMoreTroublesData(TroublesBean troublesBean);

    void loadTroublesData(int pageNum, String keyword);

    void loadMoreTroublesData(int pageNum, String keyword);
}
