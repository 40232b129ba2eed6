/*
 * Lists completed bookings page by page and lets the user act on one. Both load methods call the
 * model's getOrderList with the same four values, so the caller's isMore decides between a first
 * page and the next one. Results arrive through showFinishedBooked, showMoreFinishedBooked,
 * showEmpty or loadFaile, and each is forwarded straight to the view. No progress indicator is
 * shown or hidden here.
 */
package com.sellerex.xinxun.module.own.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.own.entity.OrderBean;
import com.sellerex.xinxun.module.own.model.OwnModel;
import com.sellerex.xinxun.module.own.presenter.interfaced.IFinishedPresenter;
import com.sellerex.xinxun.module.own.view.IFinishedBookedView;

public class ImplFinishedPresenter  implements Presenter<IFinishedBookedView>,IFinishedPresenter{
    private Context mContext;
    private IFinishedBookedView finishedBookedView;
    private OwnModel ownModel;
    public ImplFinishedPresenter(Context context,IFinishedBookedView finishedBookedView) {
        this.mContext=context;
        attachView(finishedBookedView);
        ownModel=new OwnModel(this);
    }

    @Override
    public void loadFinishedBooked(int userId,int bookOrderStatus,int pageNum,int isMore) {
          ownModel.getOrderList(userId,bookOrderStatus,pageNum,isMore);
    }

    @Override
    public void loadMoreFinishBooked(int userId,int bookOrderStatus,int pageNum,int isMore) {
        ownModel.getOrderList(userId,bookOrderStatus,pageNum,isMore);
    }

    @Override
    public void showFinishedBooked(OrderBean orderBean) {
        finishedBookedView.showBookedList(orderBean);
    }

    @Override
    public void showMoreFinishedBooked(OrderBean orderBean) {
        finishedBookedView.showMoreBookedList(orderBean);
    }

    @Override
    public void cancleOrder(int orderid) {
        // Uses the shared cancleOrDelOrder call with flag 1, where ImplUnFinishedPresenter passes
        // 0 for the same call. The view is told the outcome through canleOrderSuccess or
        // cancleOrderFaile.
        ownModel.cancleOrDelOrder(orderid,1);
    }

    @Override
    public void canleOrderSuccess() {
        finishedBookedView.cancleOrderSuccess();
    }

    @Override
    public void cancleOrderFaile() {
        finishedBookedView.cancleOrderFaile();
    }

    @Override
    public void loadFaile(String faile) {
      finishedBookedView.loadBookedFaile(faile);
    }

    @Override
    public void showEmpty() {
        finishedBookedView.showEmpty();
    }

    @Override
    public void attachView(IFinishedBookedView finishedBookedView) {
        this.finishedBookedView=finishedBookedView;
    }

    @Override
    public void detachView() {
        this.finishedBookedView=null;
    }
}
