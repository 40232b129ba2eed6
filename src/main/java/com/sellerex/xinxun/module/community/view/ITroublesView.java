/*
 * Declares what a trouble list screen shows: a progress indicator and first or further pages of
 * TroublesBean.
 */
package com.sellerex.xinxun.module.community.view;

import com.sellerex.xinxun.module.community.entity.TroublesBean;

public interface ITroublesView {
    void showProgress();

    void hideProgress();

    void showTroublesData(TroublesBean troublesBeanList);

    void showMoreTroublesData(TroublesBean troublesBeanList);
}
