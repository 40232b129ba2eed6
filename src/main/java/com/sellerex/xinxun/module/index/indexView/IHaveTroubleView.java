/*
 * Declares the progress and submit-result callbacks of a screen that sends a trouble report.
 */
package com.sellerex.xinxun.module.index.indexView;

public interface IHaveTroubleView {

    void showProgress();

    void hideProgress();

    void commitSuccess();

    void commitFaile();
}
