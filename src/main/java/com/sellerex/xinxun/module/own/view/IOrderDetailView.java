/*
 * Displays one booking's details or a failure message, with a progress indicator.
 */
package com.sellerex.xinxun.module.own.view;

import com.sellerex.xinxun.module.own.entity.BookOrder;

public interface IOrderDetailView {
    void showOrderDetail(BookOrder bookOrder);

    void showFaile(String msg);

    void showProgress();

    void hideProgress();
}
