/*
 * Lists bookings filtered by order status and page, with first-page and load-more results as an
 * OrderBean. It cancels a booking by its id and reports an empty list separately from load
 * failures.
 */
package com.sellerex.xinxun.module.own.presenter.interfaced;

import com.sellerex.xinxun.module.own.entity.OrderBean;

public interface IUnFinishedPresenter {
    //获取未完成预定信息列表
    void loadUnFinishedBooked(int userId, int bookOrderStatus, int pageNum, int isMore);
    void loadMoreUnFinishBooked(int userId, int bookOrderStatus, int pageNum, int isMore);

    void showUnFinishedBooked(OrderBean orderBean);
    void showMoreUnFinishedBooked(OrderBean orderBean);

    //取消预约
    void cancleOrder(int orderId);

    void canleOrderSuccess();

    void cancleOrderFaile();

    void loadFaile(String msg);

    void showEmpty();

}
