/*
 * Renders the booking list and its appended pages, load failure text, an empty state, cancellation
 * outcomes and a progress indicator.
 */
package com.sellerex.xinxun.module.own.view;

import com.sellerex.xinxun.module.own.entity.OrderBean;

public interface IUnFinishedBookedView {
    //显示未完成的预定信息
    void showBookedList(OrderBean orderBean);
    //显示更多未完成的预定信息
    void showMoreBookedList(OrderBean orderBean);

    //加载预定信息失败
    void loadBookedFaile(String msg);

    //取消预约成功
    void cancleOrderSuccess();

    //取消订单失败
    void cancleOrderFaile();

    void showEmpty();

    void showProgress();

    void hideProgress();
}
