/*
 * Submits an order with an appointment date and time; commitSuccess receives the new order id.
 */
package com.sellerex.xinxun.module.index.presenter.interfaced;

public interface IOrderPresenter {
    void commitOrder(int uid, int pid, int goodsId, String model, String appoDate, String appoTime, String remaid);

    void commitSuccess(String order_id);

    void commitFaile();
}
