/*
 * Runs the news screens' NetService requests through RxJava and hands each result to a presenter
 * callback. Every method creates the API with InitRetrofit, subscribes on the io scheduler and
 * observes on the Android main thread, so callbacks may touch views. Which presenter field is set
 * depends on the constructor used, and the other two stay null. A model built for the list
 * presenter may only call getNewsData and getNewsMoreData. One built for the detail presenter may
 * call the detail, comment and delete methods, and one built for search only searchNews and
 * searchMoreNews; any other call throws NullPointerException in the callback. Subscriptions are
 * not kept, so requests cannot be cancelled here and results arrive even after the presenter's
 * view detaches.
 */
package com.sellerex.xinxun.module.news.model;

import com.sellerex.xinxun.NetService;
import com.sellerex.xinxun.core.commonUtils.Log;
import com.sellerex.xinxun.core.net.InitRetrofit;
import com.sellerex.xinxun.module.index.entity.CommentBean;
import com.sellerex.xinxun.module.login.entity.ReturnRseult;
import com.sellerex.xinxun.module.news.entity.NewMainBean;
import com.sellerex.xinxun.module.news.entity.NewsDetailBean;
import com.sellerex.xinxun.module.news.entity.SearchNewsBean;
import com.sellerex.xinxun.module.news.presenter.interfaced.INewsDetailPrestent;
import com.sellerex.xinxun.module.news.presenter.interfaced.INewsListPresenter;
import com.sellerex.xinxun.module.news.presenter.interfaced.ISearchNewsListPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsModel {

    /**
     * Shared by every observer below; failures are logged as e.toString().
     */
    Log log = Log.MLog();

    /**
     * Only the field matching the constructor that was called is non-null.
     */
    private INewsListPresenter newsListPresenter;

    private INewsDetailPrestent newsDetailPrestent;

    private ISearchNewsListPresenter searchNewsListPresenter;

    public NewsModel(INewsDetailPrestent detailPrestent) {
        this.newsDetailPrestent = detailPrestent;
    }

    public NewsModel(INewsListPresenter presenter) {
        this.newsListPresenter = presenter;
    }

    public NewsModel(ISearchNewsListPresenter searchNewsListPresenter) {
        this.searchNewsListPresenter = searchNewsListPresenter;
    }

    /**
     * Transport errors are only logged, so the list presenter receives nothing when a page fails
     * to load.
     */
    public void getNewsData(int pagerNum, int type) {
        InitRetrofit.createApi(NetService.class).getNews(pagerNum, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewMainBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(NewMainBean mainBean) {
                        newsListPresenter.showNewsData(mainBean);
                    }
                });
    }

    /**
     * Sends the same request as getNewsData and differs only in delivering the result to
     * showMoreNewsData.
     */
    public void getNewsMoreData(int pagerNum, int type) {
        InitRetrofit.createApi(NetService.class).getNews(pagerNum, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewMainBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(NewMainBean mainBean) {
                        newsListPresenter.showMoreNewsData(mainBean);
                    }
                });

    }


    /**
     * Unlike the list loads, errors reach the presenter through showNewDetailFaile, which lets it
     * hide the progress shown by loadNewsData. e.getMessage() can be null.
     */
    public void getNewsDetail(int newId){
        InitRetrofit.createApi(NetService.class).getNewsDetail(newId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        newsDetailPrestent.showNewDetailFaile(e.getMessage());
                    }

                    @Override
                    public void onNext(NewsDetailBean newsDetailBean) {
                        newsDetailPrestent.showNewDetail(newsDetailBean);
                    }
                });
    }


    /**
     * 获取评论列表
     * @param evalId
     */
    public void getCommentList(int evalId, String type, int pageNum, int pageSize){
        // Errors are only logged, so on failure the detail presenter gets no showComment call.
        InitRetrofit.createApi(NetService.class).getCommentList(evalId, type, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(CommentBean commentBean) {
                        newsDetailPrestent.showComment(commentBean);
                    }
                });
    }

    /**
     * 加载更多评论列表
     * @param evalId
     */
    public void getMoreCommentList(int evalId, String type, int pageNum, int pageSize){
        // Same request as getCommentList; the result goes to showMoreComment instead, and errors
        // are again only logged.
        InitRetrofit.createApi(NetService.class).getCommentList(evalId, type, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(CommentBean commentBean) {
                        newsDetailPrestent.showMoreComment(commentBean);
                    }
                });
    }

    /**
     * 提交评论
     * @param evalId
     * @param type
     * @param userId
     * @param content
     * @param star
     */
    public void commitComment(int evalId, String type, int userId, String content, int star){
        // The first argument to commitComment is always 0, and the remaining parameters pass
        // through in order. Both the error path and a non-"ok" body lead to commitCommentFaile, so
        // the progress shown by the presenter is hidden on either failure.
        InitRetrofit.createApi(NetService.class).commitComment(0,evalId,type,userId,content,star)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnRseult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        newsDetailPrestent.commitCommentFaile();
                    }

                    @Override
                    public void onNext(ReturnRseult returnRseult) {
                        // The comparison ignores case, so "OK" counts as success; a null result
                        // makes equalsIgnoreCase return false and is treated as failure.
                        if ("ok".equalsIgnoreCase(returnRseult.getResult())){
                            newsDetailPrestent.commitCommentSuccess();
                        }else
                        {
                            newsDetailPrestent.commitCommentFaile();
                        }
                    }
                });
    }

    /**
     * 搜索新闻
     * @param pageNum
     * @param keyWord
     */
    public void searchNews(int pageNum, String keyWord){
        InitRetrofit.createApi(NetService.class).searchNews(pageNum,keyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchNewsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        // The message passed on may be null.
                        searchNewsListPresenter.showFaile(e.getMessage());

                    }

                    @Override
                    public void onNext(SearchNewsBean searchNewsBean) {
                        // A result other than "ok" is passed on as the failure reason.
                        if ("ok".equalsIgnoreCase(searchNewsBean.getResult())){
                            searchNewsListPresenter.showNewsData(searchNewsBean.getArticleList());
                        }else
                        {
                            searchNewsListPresenter.showFaile(searchNewsBean.getResult());
                        }
                    }
                });
    }


    /**
     * 搜索更多新闻
     * @param pageNum
     * @param keyWord
     */
    public void searchMoreNews(int pageNum, String keyWord){
        // Unlike searchNews, a non-"ok" result and transport errors both end here without any
        // presenter call, so a failed extra page is silent.
        InitRetrofit.createApi(NetService.class).searchNews(pageNum,keyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchNewsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());

                    }

                    @Override
                    public void onNext(SearchNewsBean searchNewsBean) {
                        if ("ok".equalsIgnoreCase(searchNewsBean.getResult())){
                            searchNewsListPresenter.showMoreNewsData(searchNewsBean.getArticleList());
                        }
                    }
                });
    }

    /**
     * 删除评论
     * @param userId
     * @param CommentId
     */
    public void delComment(int userId, int CommentId){
        // An "ok" result goes to delCommentSuccess, and any other result string is passed
        // unchanged to delCommentFaile. Transport errors are only logged.
        InitRetrofit.createApi(NetService.class).delComment(userId,CommentId)
                .subscribeOn(Schedulers.io())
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
                        if ("ok".equalsIgnoreCase(returnRseult.getResult())){
                            newsDetailPrestent.delCommentSuccess();
                        }else
                        {
                            newsDetailPrestent.delCommentFaile(returnRseult.getResult());
                        }
                    }
                });
    }
}
