/*
 * Fetches shop lists, service lists and a goods-type list, passing each to the presenter given in
 * the constructor. Every method sends its request on the IO scheduler and handles the reply on the
 * Android main thread. The MoRen pair uses getRepairData and forwards a reply only when its result
 * equals "ok" ignoring case. The service pair uses getServiceData and forwards every reply. First
 * pages go to showData and later pages to showMoreData, while the goods-type list has its own
 * success and failure calls.
 */
package com.sellerex.xinxun.module.index.indexModel;

import android.content.Context;

import com.sellerex.xinxun.NetService;
import com.sellerex.xinxun.core.commonUtils.Log;
import com.sellerex.xinxun.core.net.InitRetrofit;
import com.sellerex.xinxun.module.index.entity.GoodTypeList;
import com.sellerex.xinxun.module.index.entity.IndexEntity;
import com.sellerex.xinxun.module.index.presenter.interfaced.IFindServicePresenter;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindServiceModel {

    Log log = Log.MLog();
    private IFindServicePresenter mIFindServicePresenter;
    private Context mContext;

    /**
     * Only the presenter is set; every reply in this class is delivered to it.
     */
    public FindServiceModel(IFindServicePresenter iFindServicePresenter) {
        this.mIFindServicePresenter = iFindServicePresenter;
    }



    /**
     * Arguments follow getRepairData's order: coordinates, page, shopType, then cityName.
     */
    public void getMoRenShopList(double lng, double lag, int pageNum, String shopType, String cityName) {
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
                    public void onNext(IndexEntity shopListBean) {
                        // The check ignores case, so "ok", "OK" and "Ok" all pass. Any other
                        // result, null included, drops the reply without any presenter call.
                        if ("ok".equalsIgnoreCase(shopListBean.getResult())) {
                            mIFindServicePresenter.showData(shopListBean.getShopList());
                        }
                    }
                });
    }

    /**
     * Sends the same request as getMoRenShopList for a later page. A passing reply goes to
     * showMoreData; a non-ok reply, like an error, produces no presenter call at all.
     */
    public void getMoreMoRenList(double lng, double lag, int pageNum, String shopType, String cityName) {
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
                    public void onNext(IndexEntity shopListBean) {
                        if ("ok".equalsIgnoreCase(shopListBean.getResult())) {
                            mIFindServicePresenter.showMoreData(shopListBean.getShopList());
                        }
                    }
                });

    }


    /**
     * The string order differs from the shop-list methods: cityName comes before the goods type
     * here, matching getServiceData. Swapping the two strings sends each value in the other's
     * place.
     */
    public void getServiceList(double lng, double lag, int pageNum, String cityName, String GoodTyPe) {
        Observable<IndexEntity> serviceBeanObservable = InitRetrofit.createApi(NetService.class).getServiceData(lng, lag, pageNum, cityName, GoodTyPe);
        serviceBeanObservable.subscribeOn(Schedulers.io())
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
                    public void onNext(IndexEntity shopListBean) {
                        // There is no result check here: the shop list is forwarded whatever
                        // getResult holds.
                        mIFindServicePresenter.showData(shopListBean.getShopList());
                    }
                });
    }

    /**
     * Sends the same request as getServiceList with the caller's next pageNum. The list goes to
     * showMoreData, again without a result check.
     */
    public void getMoreServiceList(double lng, double lag, int pageNum, String cityName, String GoodTyPe) {
        Observable<IndexEntity> serviceBeanObservable = InitRetrofit.createApi(NetService.class).getServiceData(lng, lag, pageNum, cityName, GoodTyPe);
        serviceBeanObservable.subscribeOn(Schedulers.io())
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
                    public void onNext(IndexEntity shopListBean) {
                        mIFindServicePresenter.showMoreData(shopListBean.getShopList());

                    }
                });

    }

    /**
     * Takes no arguments; the request carries no location, page or city.
     */
    public void getServiceGoodTypeList() {
        Observable<GoodTypeList> goodTypeListObservable = InitRetrofit.createApi(NetService.class).getServicGoodTypeeData();
        goodTypeListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodTypeList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(GoodTypeList goodTypeList) {
                        // An "ok" reply, in any case, hands over the goods-type list. Any other
                        // result string, for example "fail", is passed as is to
                        // getGoodTypeListFaile. A transport error only reaches the log, so
                        // getGoodTypeListFaile runs only when the service actually replied.
                        if ("ok".equalsIgnoreCase(goodTypeList.getResult())) {
                            mIFindServicePresenter.showGoodTypeList(goodTypeList.getGoodTypeList());
                        } else {
                            mIFindServicePresenter.getGoodTypeListFaile(goodTypeList.getResult());
                        }
                    }
                });
    }

}
