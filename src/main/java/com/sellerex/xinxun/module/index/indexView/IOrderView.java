/*
 * Declares the progress and submit-result callbacks of an order screen; a successful submit passes
 * back the order id.
 */
package com.sellerex.xinxun.module.index.indexView;

public interface IOrderView {

    void showProgress();

    void hideProgress();

    void commitSuccess(String orderId);

    void commitFaile();
}
