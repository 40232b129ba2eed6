/*
 * Declares what a trouble search screen shows: a progress indicator and first or further result
 * pages.
 */
package com.sellerex.xinxun.module.community.view;

import com.sellerex.xinxun.module.community.entity.TroublesBean;

public interface ISearchTroubleView {
    void showTroublesList(TroublesBean troublesBean);

    void showMoreTroublesList(TroublesBean troublesBean);

    void showProgress();

    void hideProgress();
}
