/*
 * Loads one shop's details and follows or unfollows that shop for a user, reporting to the
 * presenter given in the constructor. Every request runs on the IO scheduler, and its reply is
 * handled on the Android main thread. The detail reply is forwarded whole. The follow and unfollow
 * replies are checked for an "ok" result, ignoring case, and mapped to a success or failure call.
 * On a network error each method only logs, so the presenter receives no call.
 */
package com.sellerex.xinxun.module.index.indexModel;

import android.content.Context;

import com.sellerex.xinxun.NetService;
import com.sellerex.xinxun.core.commonUtils.Log;
import com.sellerex.xinxun.core.net.InitRetrofit;
import com.sellerex.xinxun.module.index.entity.ShopDetailBean;
import com.sellerex.xinxun.module.index.presenter.interfaced.IShopDetailPresenter;
import com.sellerex.xinxun.module.login.entity.ReturnRseult;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商店详情
 */

public class ShopDetailModel {

    Log log = Log.MLog();
    private IShopDetailPresenter mShopDetailPresenter;
    private Context mContext;

    /**
     * Only the presenter is set; each reply in this class goes to it.
     */
    public ShopDetailModel(IShopDetailPresenter shopDetailPresenter) {
        this.mShopDetailPresenter = shopDetailPresenter;

    }


    /**
     * Sends the user's position and city along with the shop and user ids. The ShopDetailBean
     * reaches showData without any result check.
     */
    public void getShopDetail(double uLon, double uLat, String cityName, int shopId, int uid) {
        Observable<ShopDetailBean> shopDetailBeanObservable = InitRetrofit.createApi(NetService.class).getShopDetail(uLon, uLat, cityName, shopId, uid);
        shopDetailBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(ShopDetailBean shopDetailBean) {
                        mShopDetailPresenter.showData(shopDetailBean);
                    }
                });
    }

    /**
     * Follows shopId for uid. A result of "ok", "OK" and so on calls addFollowedSuccess, and any
     * other result calls addFollowedFaile. A network error calls neither.
     */
    public void addFollowShop(int uid, int shopId) {
        Observable<ReturnRseult> returnRseultObservable = InitRetrofit.createApi(NetService.class).addFollowShop(uid, shopId);
        returnRseultObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnRseult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(ReturnRseult returnRseult) {
                        // A null result counts as failure, because equalsIgnoreCase is called on
                        // the constant "ok" rather than on the result.
                        if("ok".equalsIgnoreCase(returnRseult.getResult())){
                            mShopDetailPresenter.addFollowedSuccess();
                        }else {
                            mShopDetailPresenter.addFollowedFaile();
                        }

                    }
                });
    }


    /**
     * Unfollows shopId for uid through delFollowShop. The outcome maps as in addFollowShop: "ok"
     * in any case gives delFollowedSuccess, other results give delFollowedFaile, and errors leave
     * only a log entry.
     */
    public void delFollowedShop(int uid, int shopId) {
        Observable<ReturnRseult> returnRseultObservable = InitRetrofit.createApi(NetService.class).delFollowShop(uid, shopId);
        returnRseultObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnRseult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(ReturnRseult returnRseult) {
                        if("ok".equalsIgnoreCase(returnRseult.getResult())){
                        mShopDetailPresenter.delFollowedSuccess();
                    }else {
                        mShopDetailPresenter.delFollowedFaile();
                    }

                    }
                });
    }

}
