package com.sellerex.xinxun.module.own.presenter.interfaced;

import com.sellerex.xinxun.module.own.entity.BookOrder;

/**
 * loadOrderDetail takes only the booking's id. Failures arrive as message text.
 */
public interface IOrderDetailPresenter {

    //获取订单详情数据
    void loadOrderDetail(int bookOrderId);

    //显示订单详情数据
    void showOrderDetail(BookOrder bookOrder);

    //显示失败
    void showFaile(String msg);
}
