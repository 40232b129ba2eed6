/*
 * Sends the requests behind five presenters. Each public method issues one NetService request on
 * the IO scheduler and reports the outcome on the Android main thread to one presenter. Each
 * constructor sets a single presenter field and leaves the other four null, so a method may only
 * be called on an instance built with the presenter that method uses. Fetch methods forward the
 * parsed reply. Submit methods compare the result to "ok", ignoring case, and call a success or
 * failure method. Paging state lives with the caller, who passes pageNum each time.
 */
package com.sellerex.xinxun.module.index.indexModel;

import com.sellerex.xinxun.NetService;
import com.sellerex.xinxun.core.commonUtils.Log;
import com.sellerex.xinxun.core.net.InitRetrofit;
import com.sellerex.xinxun.module.index.entity.CityBean;
import com.sellerex.xinxun.module.index.entity.CommentBean;
import com.sellerex.xinxun.module.index.entity.IndexEntity;
import com.sellerex.xinxun.module.index.entity.SearchShopBean;
import com.sellerex.xinxun.module.index.presenter.interfaced.ICommentListPresenter;
import com.sellerex.xinxun.module.index.presenter.interfaced.IHaveTroublePresenter;
import com.sellerex.xinxun.module.index.presenter.interfaced.IIndexPresenter;
import com.sellerex.xinxun.module.index.presenter.interfaced.IOrderPresenter;
import com.sellerex.xinxun.module.index.presenter.interfaced.ISearchPresenter;
import com.sellerex.xinxun.module.login.entity.ReturnCodeRseult;
import com.sellerex.xinxun.module.login.entity.ReturnRseult;
import com.sellerex.xinxun.module.own.entity.MsgReadReturn;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexModel {

    /**
     * Shared logger; every onError in this class writes the throwable's text to it.
     */
    Log log = Log.MLog();
    /**
     * Used by getIndexData, getMoreIndexData, getCityList and getMsgIsUnReaded; set only by the
     * IIndexPresenter constructor.
     */
    private IIndexPresenter mIndexPresenter;
    /**
     * Used only by saveUserQuestion; set only by the IHaveTroublePresenter constructor.
     */
    private IHaveTroublePresenter iHaveTroublePresenter;
    /**
     * Used only by commitOrder; set only by the IOrderPresenter constructor.
     */
    private IOrderPresenter iOrderPresenter;
    /**
     * Used by getSearchData and getMoreSearchData; set only by the ISearchPresenter constructor.
     */
    private ISearchPresenter iSearchPresenter;
    /**
     * Used by getCommentList, getMoreCommentList and commitComment; set only by the
     * ICommentListPresenter constructor.
     */
    private ICommentListPresenter iCommentListPresenter;

    /**
     * An instance built here has only mIndexPresenter set. Calling a method that uses another
     * presenter would dereference a null field.
     */
    public IndexModel(IIndexPresenter mainPresenter) {
        this.mIndexPresenter = mainPresenter;
    }

    /**
     * Only iSearchPresenter is set, so only the two search methods may be called.
     */
    public IndexModel(ISearchPresenter searchPresenter) {
        this.iSearchPresenter = searchPresenter;
    }

    /**
     * Only iCommentListPresenter is set, so only the comment list and comment submit methods may
     * be called.
     */
    public IndexModel(ICommentListPresenter commentListPresenter) {
        this.iCommentListPresenter = commentListPresenter;
    }

    /**
     * Only iHaveTroublePresenter is set, so only saveUserQuestion may be called.
     */
    public IndexModel(IHaveTroublePresenter havetroublePresenter) {
        this.iHaveTroublePresenter = havetroublePresenter;
    }

    /**
     * Only iOrderPresenter is set, so only commitOrder may be called.
     */
    public IndexModel(IOrderPresenter orderPresenter) {
        this.iOrderPresenter = orderPresenter;
    }


    /**
     * Loads the first page for mIndexPresenter. The reply feeds three presenter calls, and the
     * city passed on is the one taken from the reply, not the cityName that was sent.
     */
    public void getIndexData(int uid, double lng, double lat, int pageNum, String cityName) {
        Observable<IndexEntity> indexDataObservable = InitRetrofit.createApi(NetService.class).getIndexData(uid, lng, lat, pageNum, cityName);
        indexDataObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndexEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        // Writes the message to standard output as well as the log. e.getMessage()
                        // can be null, which the string concatenation prints as "null".
                        System.out.println("=================Throwable="+e.getMessage());

                    }

                    @Override
                    public void onNext(IndexEntity indexEntity) {
                        // These three calls run in this order within one main-thread callback, so
                        // the presenter gets the ad list before the shop list and the shop list
                        // before the city.
                        mIndexPresenter.setHeadData(indexEntity.getAdList());
                        mIndexPresenter.setRecycleViewData(indexEntity.getShopList());
                        mIndexPresenter.setCity(indexEntity.getCityName());
                    }
                });
    }


    /**
     * Sends the same request as getIndexData for a later page. Only the shop list is used, through
     * setLoadmoreData, and the ad list and city in the reply are ignored. A failure is only
     * logged.
     */
    public void getMoreIndexData(int uid, double lng, double lat, int pageNum, String cityName) {
        Observable<IndexEntity> indexDataObservable = InitRetrofit.createApi(NetService.class).getIndexData(uid, lng, lat, pageNum, cityName);
        indexDataObservable.subscribeOn(Schedulers.io())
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
                        mIndexPresenter.setLoadmoreData(indexEntity.getShopList());
                    }
                });
    }

    /**
     * Submits a user question. A reply or an error leads to exactly one call on
     * iHaveTroublePresenter: commitSuccess for an "ok" reply, commitFaile for any other reply or
     * an error.
     */
    public void saveUserQuestion(String title, String phone, String content, int uid) {
        Observable<ReturnRseult> returnRseultObservable = InitRetrofit.createApi(NetService.class).saveUserQuestion(title, phone, content, uid);
        returnRseultObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnRseult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        iHaveTroublePresenter.commitFaile();
                    }

                    @Override
                    public void onNext(ReturnRseult returnRseult) {

                        // Null-safe: a null result counts as failure and calls commitFaile,
                        // as network errors do.
                        if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
                            iHaveTroublePresenter.commitSuccess();
                        } else {
                            iHaveTroublePresenter.commitFaile();
                        }

                    }
                });
    }


    /**
     * Submits an order, with the date and time strings sent exactly as given; no format check
     * happens here. A network error calls commitFaile.
     */
    public void commitOrder(int userId, int shopId, int goodsId, String model, String yyyymmdd, String ddhh, String des) {
        Observable<ReturnCodeRseult> returnCodeRseultObservable = InitRetrofit.createApi(NetService.class).commitOrder(userId, shopId, goodsId, model, yyyymmdd, ddhh, des);
        returnCodeRseultObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnCodeRseult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        iOrderPresenter.commitFaile();
                    }

                    @Override
                    public void onNext(ReturnCodeRseult returnRseult) {

                        // For example, a result of "OK" calls commitSuccess with the reply's code,
                        // while "error" calls commitFaile, which receives no details.
                        if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
                            iOrderPresenter.commitSuccess(returnRseult.getCode());
                        } else {
                            iOrderPresenter.commitFaile();
                        }

                    }
                });


    }


    /**
     * Fetches the city list and hands the whole CityBean to mIndexPresenter. Errors are only
     * logged. This needs the IIndexPresenter constructor.
     */
    public void getCityList() {
        Observable<CityBean> cityBeanObservable = InitRetrofit.createApi(NetService.class).getCityList();
        cityBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CityBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(CityBean cityBean) {
                        mIndexPresenter.showCityList(cityBean);
                    }
                });

    }

    /**
     * Runs a keyword search for the first page. The whole SearchShopBean is passed on without a
     * result check, and an error calls searchByKeyFaile.
     */
    public void getSearchData(double uLon, double uLat, int pageNum, String keyWord, String cityName) {
        Observable<SearchShopBean> searchShopBeanObservable = InitRetrofit.createApi(NetService.class).indexSearch(uLon, uLat, pageNum, keyWord, cityName);
        searchShopBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchShopBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        iSearchPresenter.searchByKeyFaile();
                    }

                    @Override
                    public void onNext(SearchShopBean searchShopBean) {
                        iSearchPresenter.showSearchData(searchShopBean);
                    }
                });
    }

    /**
     * Runs the same search for a later page and forwards the result to showMoreSearchData. An
     * error reports through the same searchByKeyFaile used for the first page.
     */
    public void getMoreSearchData(double uLon, double uLat, int pageNum, String keyWord, String cityName) {
        Observable<SearchShopBean> searchShopBeanObservable = InitRetrofit.createApi(NetService.class).indexSearch(uLon, uLat, pageNum, keyWord, cityName);
        searchShopBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchShopBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        iSearchPresenter.searchByKeyFaile();
                    }

                    @Override
                    public void onNext(SearchShopBean searchShopBean) {
                        iSearchPresenter.showMoreSearchData(searchShopBean);
                    }
                });
    }

    /**
     * Loads a page of comments for evalId and typecode. pageSize is sent alongside pageNum, so the
     * caller controls both. The whole CommentBean goes to showCommentList.
     */
    public void getCommentList(int evalId, String typecode, int pageNum, int pageSize) {
        Observable<CommentBean> commentBeanObservable = InitRetrofit.createApi(NetService.class).getCommentList(evalId, typecode, pageNum, pageSize);
        commentBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        // A network error is reported to the presenter. The same applies to
                        // getMoreCommentList.
                        iCommentListPresenter.getCommentFaile();
                    }

                    @Override
                    public void onNext(CommentBean commentBean) {
                        iCommentListPresenter.showCommentList(commentBean);
                    }
                });
    }


    /**
     * Loads a later page of comments and forwards it to showMoreCommentList. Errors use the same
     * getCommentFaile as the first page.
     */
    public void getMoreCommentList(int evalId, String typecode, int pageNum, int pageSize) {
        Observable<CommentBean> commentBeanObservable = InitRetrofit.createApi(NetService.class).getCommentList(evalId, typecode, pageNum, pageSize);
        commentBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        iCommentListPresenter.getCommentFaile();
                    }

                    @Override
                    public void onNext(CommentBean commentBean) {
                        iCommentListPresenter.showMoreCommentList(commentBean);
                    }
                });

    }


    /**
     * Posts a comment. The request gets a fixed 0 as its first argument, followed by the caller's
     * values in order, with startNum last.
     */
    public void commitComment(int commetId, String commetType, int uid, String commetContent, int startNum) {
        Observable<ReturnRseult> returnCodeRseultObservable = InitRetrofit.createApi(NetService.class).commitComment(0, commetId, commetType, uid, commetContent, startNum);
        returnCodeRseultObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnRseult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        iCommentListPresenter.commitCommentFaile();
                    }

                    @Override
                    public void onNext(ReturnRseult returnRseult) {

                        // Any reply other than "ok" (in any case), a null result included, ends in
                        // commitCommentFaile, just as a network error does.
                        if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
                            iCommentListPresenter.commitCommentSuccess();
                        } else {
                            iCommentListPresenter.commitCommentFaile();
                        }

                    }
                });

    }

    /**
     * Asks the service about the user's unread messages and passes the reply's isXtYd flag to
     * showOrHide. Errors are only logged, and showOrHide is not called.
     */
    public void getMsgIsUnReaded(int uid) {
        Observable<MsgReadReturn> msgReadReturnObservable = InitRetrofit.createApi(NetService.class).getMsgIsUnReaded(uid);
        msgReadReturnObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgReadReturn>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(MsgReadReturn msgReadReturn) {
                        mIndexPresenter.showOrHide(msgReadReturn.isXtYd());

                    }
                });


    }

}
