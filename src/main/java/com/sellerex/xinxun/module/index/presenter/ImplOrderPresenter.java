/*
 * Submits an order through an IndexModel built with this presenter and reports the outcome to the
 * IOrderView. The order carries a user, shop and goods id along with model text, date, time and a
 * message. commitOrder shows progress first, and commitSuccess and commitFaile each hide it before
 * informing the view. detachView sets the single view field to null.
 */
package com.sellerex.xinxun.module.index.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.index.indexModel.IndexModel;
import com.sellerex.xinxun.module.index.indexView.IOrderView;
import com.sellerex.xinxun.module.index.presenter.interfaced.IOrderPresenter;

public class ImplOrderPresenter implements Presenter<IOrderView>,IOrderPresenter{
    private IOrderView iOrderView;
    private Context mContext;
    private IndexModel indexModel;
    public ImplOrderPresenter(Context context,IOrderView orderView){
        this.mContext = context;
        attachView(orderView);
        indexModel = new IndexModel(this);
    }
    @Override
    public void commitOrder(int userId, int shopId, int goodsId, String model, String date, String time, String orderMsg) {
        iOrderView.showProgress();
        // The date and time strings are forwarded as given, with no parsing or format check here.
        indexModel.commitOrder(userId,shopId,goodsId,model,date,time,orderMsg);
    }

    @Override
    public void commitFaile() {
        iOrderView.hideProgress();
        iOrderView.commitFaile();
    }

    /**
     * The code string is passed to the view's commitSuccess unchanged.
     */
    @Override
    public void commitSuccess(String code) {
        iOrderView.hideProgress();
        iOrderView.commitSuccess(code);
    }

    @Override
    public void attachView(IOrderView view) {
        iOrderView = view;
    }

    @Override
    public void detachView() {
        iOrderView = null;
    }
}
