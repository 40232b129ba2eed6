/*
 * Lists open bookings page by page and cancels one. Both load methods send the same four values to
 * the model's getOrderList, so the caller's isMore separates a first page from a further one.
 * Lists come back through showUnFinishedBooked or showMoreUnFinishedBooked, and showEmpty and
 * loadFaile cover the other outcomes, each forwarded to the view.
 */
package com.sellerex.xinxun.module.own.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.own.entity.OrderBean;
import com.sellerex.xinxun.module.own.model.OwnModel;
import com.sellerex.xinxun.module.own.presenter.interfaced.IUnFinishedPresenter;
import com.sellerex.xinxun.module.own.view.IUnFinishedBookedView;

public class ImplUnFinishedPresenter implements Presenter<IUnFinishedBookedView>, IUnFinishedPresenter {
    private Context mContext;
    private IUnFinishedBookedView unFinishedBookedView;
    private OwnModel ownModel;

    public ImplUnFinishedPresenter(Context mContext, IUnFinishedBookedView unFinishedBookedView) {
        this.mContext = mContext;
        attachView(unFinishedBookedView);
        ownModel = new OwnModel(this);
    }

    @Override
    public void loadUnFinishedBooked(int userId, int bookOrderStatus, int pageNum, int isMore) {
        ownModel.getOrderList(userId, bookOrderStatus, pageNum, isMore);
    }

    @Override
    public void loadMoreUnFinishBooked(int userId, int bookOrderStatus, int pageNum, int isMore) {
        ownModel.getOrderList(userId, bookOrderStatus, pageNum, isMore);
    }

    @Override
    public void showUnFinishedBooked(OrderBean orderBean) {
        unFinishedBookedView.showBookedList(orderBean);
    }

    @Override
    public void showMoreUnFinishedBooked(OrderBean orderBean) {
        unFinishedBookedView.showMoreBookedList(orderBean);
    }

    @Override
    public void cancleOrder(int orderid) {
        // Unlike ImplFinishedPresenter, cancelling here shows progress and passes flag 0 to
        // cancleOrDelOrder, where that presenter passes 1. canleOrderSuccess and cancleOrderFaile
        // both hide the indicator again.
        unFinishedBookedView.showProgress();
        ownModel.cancleOrDelOrder(orderid, 0);
    }

    @Override
    public void canleOrderSuccess() {
        unFinishedBookedView.hideProgress();
        unFinishedBookedView.cancleOrderSuccess();
    }

    @Override
    public void cancleOrderFaile() {
        unFinishedBookedView.hideProgress();
        unFinishedBookedView.cancleOrderFaile();
    }

    @Override
    public void loadFaile(String faile) {
        // Load failures and empty results leave progress alone, since loads never show it.
        unFinishedBookedView.loadBookedFaile(faile);
    }

    @Override
    public void showEmpty() {
        unFinishedBookedView.showEmpty();
    }

    @Override
    public void attachView(IUnFinishedBookedView unFinishedBookedView) {
        this.unFinishedBookedView = unFinishedBookedView;
    }

    @Override
    public void detachView() {
        this.unFinishedBookedView = null;
    }

}
