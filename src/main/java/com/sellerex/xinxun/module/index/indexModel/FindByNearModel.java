/*
 * Loads one page of shops for a location, shop type and city, and hands the shop list to a
 * presenter through either showData or showMoreData. Both methods build the same request from the
 * caller's arguments, run it on the IO scheduler and handle the reply on the Android main thread,
 * so the presenter can update views directly. The only shared state is the presenter set in the
 * constructor. No paging state is kept, so the caller chooses pageNum every time.
 */
package com.sellerex.xinxun.module.index.indexModel;

import android.content.Context;

import com.sellerex.xinxun.NetService;
import com.sellerex.xinxun.core.commonUtils.Log;
import com.sellerex.xinxun.core.net.InitRetrofit;
import com.sellerex.xinxun.module.index.entity.IndexEntity;
import com.sellerex.xinxun.module.index.presenter.interfaced.IFindByNearPresenter;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindByNearModel {

    Log log = Log.MLog();

    private Context mContext;
    private IFindByNearPresenter mIFindByNearPresenter;

    /**
     * The presenter is stored without a null check, and every reply in this class is delivered to
     * it.
     */
    public FindByNearModel(IFindByNearPresenter iFindByNearPresenter) {
        this.mIFindByNearPresenter = iFindByNearPresenter;

    }

    /**
     * First-page load: sends lng, lag, pageNum, shopType and cityName to getRepairData in that
     * order and routes the reply's shop list to showData. If this and getMoreShopList are in
     * flight at once, their replies can arrive in either order.
     */
    public void getShopList(double lng, double lag, int pageNum, String shopType, String cityName) {
        Observable<IndexEntity> repairBeanObservable = InitRetrofit.createApi(NetService.class).getRepairData(lng, lag, pageNum, shopType, cityName);
        repairBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndexEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged and the presenter gets no call, so it is not
                        // told that the load ended.
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(IndexEntity indexEntity) {

                        mIFindByNearPresenter.showData(indexEntity.getShopList());
                    }
                });
    }


    /**
     * Sends the same request as getShopList; only the receiving method differs (showMoreData). The
     * caller passes the next page number, for example 2 after page 1.
     */
    public void getMoreShopList(double lng, double lag, int pageNum, String shopType, String cityName) {
        Observable<IndexEntity> repairBeanObservable = InitRetrofit.createApi(NetService.class).getRepairData(lng, lag, pageNum, shopType, cityName);
        repairBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndexEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(IndexEntity indexEntity) {

                        mIFindByNearPresenter.showMoreData(indexEntity.getShopList());
                    }
                });
    }


}
