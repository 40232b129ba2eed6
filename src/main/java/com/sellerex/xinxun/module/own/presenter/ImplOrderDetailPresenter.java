/*
 * Loads one booking's details. loadOrderDetail hands the id to the model's getOrderDetail, and the
 * outcome returns through showOrderDetail with a BookOrder or through showFaile with a message,
 * each forwarded to the view unchanged. No progress indicator is managed here, so any loading
 * state is left to the view.
 */
package com.sellerex.xinxun.module.own.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.own.entity.BookOrder;
import com.sellerex.xinxun.module.own.model.OwnModel;
import com.sellerex.xinxun.module.own.presenter.interfaced.IOrderDetailPresenter;
import com.sellerex.xinxun.module.own.view.IOrderDetailView;

public class ImplOrderDetailPresenter implements Presenter<IOrderDetailView>,IOrderDetailPresenter {
    private Context mContext;
    private IOrderDetailView iOrderDetailView;
    private OwnModel ownModel;

    public ImplOrderDetailPresenter(Context mContext, IOrderDetailView iOrderDetailView) {
        this.mContext = mContext;
        attachView(iOrderDetailView);
        // The view is attached before the model is built, so it is already in place once the model
        // holds this presenter.
        this.ownModel=new OwnModel(this);
    }
    @Override
    public void loadOrderDetail(int bookOrderId) {
        ownModel.getOrderDetail(bookOrderId);
    }

    @Override
    public void showOrderDetail(BookOrder bookOrder) {
        iOrderDetailView.showOrderDetail(bookOrder);
    }

    @Override
    public void showFaile(String faile) {
       iOrderDetailView.showFaile(faile);
    }

    @Override
    public void attachView(IOrderDetailView iOrderDetailView) {
         this.iOrderDetailView=iOrderDetailView;
    }

    @Override
    public void detachView() {
           this.iOrderDetailView=null;
    }
}
