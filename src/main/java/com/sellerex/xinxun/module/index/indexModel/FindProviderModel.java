/*
 * Gives a presenter a fixed menu of three image resources and pages of shops fetched from the
 * service. initMenuData runs synchronously on the calling thread. getProviderList and
 * getMoreProviderList send the getRepairData request on the IO scheduler and handle the reply on
 * the Android main thread. A first page goes to showData and later pages go to showMoreData.
 * Neither request keeps paging state, so the caller supplies pageNum.
 */
package com.sellerex.xinxun.module.index.indexModel;

import android.content.Context;

import com.sellerex.xinxun.NetService;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.commonUtils.Log;
import com.sellerex.xinxun.core.net.InitRetrofit;
import com.sellerex.xinxun.module.index.entity.IndexEntity;
import com.sellerex.xinxun.module.index.presenter.interfaced.IFindProviderPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindProviderModel {

    Log log = Log.MLog();
    private IFindProviderPresenter mIFindProviderPresenter;
    private Context mContext;


    /**
     * Keeps the presenter, which receives every result produced here, and the context passed in.
     */
    public FindProviderModel(IFindProviderPresenter iFindProviderPresenter, Context context) {
        this.mIFindProviderPresenter = iFindProviderPresenter;
        this.mContext = context;
    }

    /**
     * Builds the menu as a list of drawable resource IDs. The presenter receives them in insertion
     * order, so reordering the add calls reorders the list it gets. No request is made.
     */
    public void initMenuData() {
        List<Integer> menuListData = new ArrayList<>();
        menuListData.add(R.mipmap.xlyx);
        menuListData.add(R.mipmap.hpyx);
        menuListData.add(R.mipmap.jlyx);
        mIFindProviderPresenter.setMenuListData(menuListData);
    }



    /**
     * Sends lng, lag, pageNum, shopType and cityName unchanged. A reply's shop list goes to
     * showData, and a failure is only logged with no presenter call.
     */
    public void getProviderList(double lng, double lag, int pageNum, String shopType, String cityName) {
        Observable<IndexEntity> newProviderBeanObservable = InitRetrofit.createApi(NetService.class).getRepairData(lng, lag, pageNum, shopType, cityName);
        newProviderBeanObservable.subscribeOn(Schedulers.io())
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

                 mIFindProviderPresenter.showData(indexEntity.getShopList());
                    }
                });
    }

    /**
     * Sends the same request as getProviderList; only showMoreData receives the list. The two
     * calls can overlap, and their replies arrive in whatever order the service answers.
     */
    public void getMoreProviderList(double lng, double lag, int pageNum, String shopType, String cityName) {
        Observable<IndexEntity> newProviderBeanObservable = InitRetrofit.createApi(NetService.class).getRepairData(lng, lag, pageNum, shopType, cityName);
        newProviderBeanObservable.subscribeOn(Schedulers.io())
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
                        mIFindProviderPresenter.showMoreData(indexEntity.getShopList());
                    }
                });
    }

}
