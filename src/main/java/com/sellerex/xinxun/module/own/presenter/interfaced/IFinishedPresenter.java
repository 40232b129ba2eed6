/*
 * Lists bookings filtered by order status and page, with first-page and load-more paths that
 * return an OrderBean. It cancels a booking by id and signals an empty list through its own
 * callback.
 */
package com.sellerex.xinxun.module.own.presenter.interfaced;

import com.sellerex.xinxun.module.own.entity.OrderBean;

public interface IFinishedPresenter {


    //获取已完成预定信息列表
    void loadFinishedBooked(int userId, int bookOrderStatus, int pageNum, int isMore);

    void loadMoreFinishBooked(int userId, int bookOrderStatus, int pageNum, int isMore);

    void showFinishedBooked(OrderBean orderBean);
    void showMoreFinishedBooked(OrderBean orderBean);

    //取消预约
    void cancleOrder(int order);

    void canleOrderSuccess();

    void cancleOrderFaile();

    void loadFaile(String msg);

    void showEmpty();

}
