/*
 * Fetches community feed, trouble-report, comment and shop-follow data from the server and hands
 * each result to a presenter. Every request method builds a NetService through InitRetrofit, runs
 * the call on the RxJava io scheduler and delivers the result on the Android main thread. There,
 * onNext forwards the result to one presenter callback, while onError only writes the exception to
 * the log. Each constructor stores exactly one presenter and leaves the other presenter fields
 * null, so an instance can only serve the methods that report to that presenter. The whereInto
 * flag, fixed by the constructor, decides whether comment results go to the dynamic-detail or the
 * trouble-detail presenter.
 */
package com.sellerex.xinxun.module.community.model;

import com.sellerex.xinxun.NetService;
import com.sellerex.xinxun.core.commonUtils.Log;
import com.sellerex.xinxun.core.net.InitRetrofit;
import com.sellerex.xinxun.module.community.entity.ShopDyn;
import com.sellerex.xinxun.module.community.entity.TroublesBean;
import com.sellerex.xinxun.module.community.entity.TroublesDetailBean;
import com.sellerex.xinxun.module.community.presenter.interfaced.IDynamicDetailPresenter;
import com.sellerex.xinxun.module.community.presenter.interfaced.IDynamicPresenter;
import com.sellerex.xinxun.module.community.presenter.interfaced.ISearchTroublePresenter;
import com.sellerex.xinxun.module.community.presenter.interfaced.ITroublesDetailPresenter;
import com.sellerex.xinxun.module.community.presenter.interfaced.ITroublesPresenter;
import com.sellerex.xinxun.module.index.entity.CommentBean;
import com.sellerex.xinxun.module.login.entity.ReturnRseult;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicAndTroublesModel {
    /**
     * Receives feed pages, plus follow and unfollow results when listOrDetail is 0; set only by
     * the IDynamicPresenter constructor.
     */
    private IDynamicPresenter dynamicPresenter;
    /**
     * Receives trouble list pages; set only by the ITroublesPresenter constructor.
     */
    private ITroublesPresenter iTroublesPresenter;
    /**
     * Receives trouble detail data, plus comment, commit and delete results whenever whereInto is
     * 1.
     */
    private ITroublesDetailPresenter iTroublesDetailPresenter;
    /**
     * Shared logger for every onError handler; a failed request ends here and is not passed on to
     * any presenter.
     */
    Log log = Log.MLog();
    /**
     * Receives comment results while whereInto is 0, and follow or unfollow results whenever
     * listOrDetail is non-zero, regardless of whereInto.
     */
    private IDynamicDetailPresenter iDynamicDetailPresenter;
    /**
     * Only the ITroublesDetailPresenter constructor stores 1; every other constructor leaves the
     * default 0. The comment-related methods read it to pick a detail presenter, so those methods
     * work only on instances built with one of the two detail constructors.
     */
    private int whereInto = 0;//0是从动态列表进入的，1是从出事列表进入的
    /**
     * Receives search result pages; set only by the ISearchTroublePresenter constructor.
     */
    private ISearchTroublePresenter iSearchTroublePresenter;

    /**
     * For the feed list: getDynamicData, getMoreDynamicData and follow calls with listOrDetail 0
     * report to this presenter.
     */
    public DynamicAndTroublesModel(IDynamicPresenter dynamicPresenter) {
        this.dynamicPresenter = dynamicPresenter;
    }

    /**
     * For the trouble list: only getTroublesData and getMoreTroublesData use this presenter.
     */
    public DynamicAndTroublesModel(ITroublesPresenter iTroublesPresenter) {
        this.iTroublesPresenter = iTroublesPresenter;
    }

    /**
     * Sets whereInto to 1 so comment, commit and delete results go to the trouble-detail
     * presenter.
     */
    public DynamicAndTroublesModel(ITroublesDetailPresenter iTroublesDetailPresenter) {
        whereInto = 1;
        this.iTroublesDetailPresenter = iTroublesDetailPresenter;
    }

    /**
     * Writes 0 explicitly, matching the default, so comment results go to the dynamic-detail
     * presenter.
     */
    public DynamicAndTroublesModel(IDynamicDetailPresenter iDynamicDetailPresenter) {
        whereInto = 0;
        this.iDynamicDetailPresenter = iDynamicDetailPresenter;
    }

    /**
     * For trouble search: only getSearchTroubles and getMoreSearchTroubles use this presenter.
     */
    public DynamicAndTroublesModel(ISearchTroublePresenter iSearchTroublePresenter) {
        this.iSearchTroublePresenter = iSearchTroublePresenter;
    }

    //获取首页动态数据
    public void getDynamicData(int pageNum, int userId) {
        // Sends the same request as getMoreDynamicData; only the presenter callback differs. The
        // caller therefore picks first-load or next-page handling by choosing the method, not by
        // the pageNum value.
        InitRetrofit.createApi(NetService.class)
                .getDynamicData(pageNum, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ShopDyn>() {
                    // Nothing is done after the single response; all handling happens in onNext or
                    // onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure produces only a log line. The presenter gets no callback, so
                        // nothing here tells the screen that loading stopped.
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(ShopDyn shopDyn) {
                        // This runs on the main thread because of observeOn, so the presenter may
                        // touch views directly.
                        dynamicPresenter.showDynamicData(shopDyn);
                    }
                });
    }

    //获取更多动态数据
    public void getMoreDynamicData(int pageNum, int userId) {
        // The page number is passed through unchanged; the caller keeps track of which page to ask
        // for next.
        InitRetrofit.createApi(NetService.class)
                .getDynamicData(pageNum, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopDyn>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(ShopDyn shopDyn) {
                        // Delivered through showMoreDynamicData, a separate callback from the
                        // first load.
                        dynamicPresenter.showMoreDynamicData(shopDyn);
                    }
                });
    }


    public void getTroublesData(int pageNum) {
        // Needs an instance built with an ITroublesPresenter, because only that constructor sets
        // iTroublesPresenter.
        InitRetrofit.createApi(NetService.class)
                .getTroubleData(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<TroublesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(TroublesBean troublesBean) {
                        iTroublesPresenter.showTroublesData(troublesBean);
                    }
                });
    }

    public void getMoreTroublesData(int pageNum) {
        // Same request as getTroublesData; only the callback differs.
        InitRetrofit.createApi(NetService.class)
                .getTroubleData(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<TroublesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(TroublesBean troublesBean) {
                        iTroublesPresenter.showMoreTroublesData(troublesBean);
                    }
                });
    }

    /**
     * Needs an instance built with an ITroublesDetailPresenter, because only that constructor sets
     * iTroublesDetailPresenter.
     */
    public void getTroublesDetailData(int troubleId) {
        InitRetrofit.createApi(NetService.class)
                .getTroubleDetailData(troubleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<TroublesDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(TroublesDetailBean troublesDetailBean) {
                        iTroublesDetailPresenter.showTroublesData(troublesDetailBean);
                    }
                });
    }

    /**
     * evalId, type, pageNum and pageSize go to the comment list request as given. The one method
     * serves both detail screens, which are told apart only by whereInto.
     */
    public void getCommentData(int evalId, String type, int pageNum, int pageSize) {
        InitRetrofit.createApi(NetService.class)
                .getCommentList(evalId, type, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<CommentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(CommentBean commentBean) {
                        // Example: an instance built with an ITroublesDetailPresenter has
                        // whereInto 1, so control reaches the else branch and
                        // iTroublesDetailPresenter.showCommentData runs. Any value other than 0
                        // goes there.
                        if (whereInto == 0) {
                            iDynamicDetailPresenter.showCommentData(commentBean);
                        } else {
                            iTroublesDetailPresenter.showCommentData(commentBean);
                        }

                    }
                });
    }

    /**
     * Same request and routing as getCommentData, but the result goes to the show-more callbacks.
     */
    public void getMoreComment(int evalId, String type, int pageNum, int pageSize) {
        InitRetrofit.createApi(NetService.class)
                .getCommentList(evalId, type, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<CommentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(CommentBean commentBean) {
                        if (whereInto == 0) {
                            iDynamicDetailPresenter.showMoreCommentData(commentBean);
                        } else {
                            iTroublesDetailPresenter.showMoreCommentData(commentBean);
                        }
                    }
                });
    }

    //关注商家
    public void addFollowShop(int userId, int shopId, int listOrDetail) {
        // listOrDetail chooses the receiver: 0 means the feed list presenter, and any other value
        // means the dynamic-detail presenter. whereInto is not consulted, so follow results never
        // reach the trouble-detail presenter.
        InitRetrofit.createApi(NetService.class)
                .addFollowShop(userId, shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ReturnRseult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(ReturnRseult returnRseult) {
                        if (listOrDetail == 0) {
                            // equalsIgnoreCase accepts "ok" in any letter case. Any other result,
                            // including a null one, takes the failure branch, because the
                            // comparison just returns false.
                            if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
                                dynamicPresenter.addFollowedSuccess();
                            } else {
                                dynamicPresenter.addFollowedFaile();
                            }
                        } else {
                            if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
                                iDynamicDetailPresenter.addFollowedSuccess();
                            } else {
                                iDynamicDetailPresenter.addFollowedFaile();
                            }
                        }
                    }
                });
    }

    //取消关注商家
    public void delFollowedShop(int userId, int shopId, int listOrDetail) {
        // Uses the same listOrDetail routing and the same case-insensitive "ok" test as
        // addFollowShop, but calls the delete callbacks.
        InitRetrofit.createApi(NetService.class)
                .delFollowShop(userId, shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ReturnRseult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(ReturnRseult returnRseult) {
                        if (listOrDetail == 0) {
                            if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
                                dynamicPresenter.deleteFollowedSuccess();
                            } else {
                                dynamicPresenter.deleteFollowedFaile();
                            }
                        } else {
                            if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
                                iDynamicDetailPresenter.deleteFollowedSuccess();
                            } else {
                                iDynamicDetailPresenter.deleteFollowedFaile();
                            }
                        }
                    }
                });
    }

    public void commitComment(int evalId, String type, int userId, String content, int star) {
        // The leading 0 is passed to the request as given. content and star are forwarded without
        // any checks here.
        InitRetrofit.createApi(NetService.class)
                .commitComment(0, evalId, type, userId, content, star)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ReturnRseult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(ReturnRseult returnRseult) {

                        // Success or failure goes to the detail presenter chosen by whereInto,
                        // using the same case-insensitive "ok" test as the follow methods.
                        if (whereInto == 0) {
                            if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
                                iDynamicDetailPresenter.commitCommentSuccess();
                            } else {
                                iDynamicDetailPresenter.commitCommentFaile();
                            }
                        } else {
                            if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
                                iTroublesDetailPresenter.commitCommentSuccess();
                            } else {
                                iTroublesDetailPresenter.commitCommentFaile();
                            }
                        }
                    }
                });
    }

    /**
     * The first page of results goes to showTroublesData on the search presenter. keyWord is
     * passed to the request unchanged.
     */
    public void getSearchTroubles(int pagerNum, String keyWord) {
        InitRetrofit.createApi(NetService.class)
                .searchTroubles(pagerNum, keyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<TroublesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(TroublesBean troublesBean) {
                        iSearchTroublePresenter.showTroublesData(troublesBean);
                    }
                });
    }

    public void getMoreSearchTroubles(int pagerNum, String keyWord) {
        // Later pages go to showMoreTroublesData; the caller supplies the next pagerNum.
        InitRetrofit.createApi(NetService.class)
                .searchTroubles(pagerNum, keyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<TroublesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(TroublesBean troublesBean) {
                        iSearchTroublePresenter.showMoreTroublesData(troublesBean);
                    }
                });
    }

    /**
     * Unlike commitComment, this method tests for whereInto == 1 explicitly, so a value outside 0
     * and 1 would produce no callback at all. The constructors only ever store 0 or 1.
     */
    public void delComment(int userId, int commentId) {
        InitRetrofit.createApi(NetService.class)
                .delComment(userId, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ReturnRseult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(ReturnRseult returnRseult) {
                        if (whereInto == 0) {
                            if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
                                iDynamicDetailPresenter.delCommentSuccess();
                            } else {
                                // On failure the raw result string is handed to the presenter, so
                                // it receives the server's reply and not only a failure signal.
                                iDynamicDetailPresenter.delCommentFaile(returnRseult.getResult());
                            }
                        } else if (whereInto == 1) {
                            if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
                                iTroublesDetailPresenter.delCommentSuccess();
                            } else {
                                iTroublesDetailPresenter.delCommentFaile(returnRseult.getResult());
                            }
                        }
                    }
                });
    }

    /**
     * The response is received but ignored, and errors are only logged, so the caller gets no
     * signal either way. No presenter is used, so any constructor's instance can call this method.
     */
    public void addScanTime(int shopDynId) {
        InitRetrofit.createApi(NetService.class)
                .addScanTime(shopDynId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ReturnRseult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(ReturnRseult returnRseult) {

                    }
                });
    }
}
