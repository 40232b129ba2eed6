package com.sellerex.xinxun.module.own.presenter.interfaced;

import com.sellerex.xinxun.module.own.entity.BookOrder;

/**
 * loadOrderDetail takes only a request type. Failures arrive as message text.
 */
public interface IOrderDetailPresenter {

    //获取订单详情数据
    void loadOrderDetail(int requestType);

    //显示订单详情数据
    void showOrderDetail(BookOrder bookOrder);

    //显示失败
    void showFaile(String msg);
}
