/*
 * Links a search view to NewsModel's keyword search. The first page shows progress and goes
 * through searchNews, and further pages go through searchMoreNews. Results and failures come back
 * on the main thread and are forwarded to the view only while it is attached.
 */
package com.sellerex.xinxun.module.news.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.news.entity.NewsDetailArticleList;
import com.sellerex.xinxun.module.news.model.NewsModel;
import com.sellerex.xinxun.module.news.presenter.interfaced.ISearchNewsListPresenter;
import com.sellerex.xinxun.module.news.view.ISearchNewsView;

import java.util.List;

/**
 * Presenter for keyword search. Results arrive as a bare article list, and only when NewsModel saw
 * an "ok" result; a failed first page reaches showFaile.
 */
public class ImplSearchNewsListPresenter implements Presenter<ISearchNewsView>,ISearchNewsListPresenter{

    private NewsModel newsModel;

    private ISearchNewsView iSearchNewsView;

    private Context mContext;

    public ImplSearchNewsListPresenter( Context mContext,ISearchNewsView iSearchNewsView) {
        this.attachView(iSearchNewsView);
        this.mContext = mContext;
        // Built with this as ISearchNewsListPresenter, so the model routes search results to the
        // callbacks below.
        newsModel = new NewsModel(this);
    }

    @Override
    public void loadNewsData(int pageNum, String keyWord) {
        // This method has no null check, so a view must be attached. The progress is hidden by
        // showNewsData on an "ok" result, or by showFaile on a non-"ok" result or a transport
        // error.
        iSearchNewsView.showProgress();
        newsModel.searchNews(pageNum,keyWord);
    }

    @Override
    public void loadMoreNewsData(int pageNum, String keyWord) {
        // No progress is shown, and the model drops failures for extra pages, so only a successful
        // page reaches showMoreNewsData.
        newsModel.searchMoreNews(pageNum,keyWord);
    }

    @Override
    public void showNewsData(List<NewsDetailArticleList> newsDetailArticleLists) {
        if (iSearchNewsView == null) return;
        iSearchNewsView.hideProgress();
        iSearchNewsView.showNewsList(newsDetailArticleLists);
    }

    @Override
    public void showMoreNewsData(List<NewsDetailArticleList> newsDetailArticleLists) {
        if (iSearchNewsView == null) return;
        iSearchNewsView.hideProgress();
        iSearchNewsView.showMoreNewsList(newsDetailArticleLists);
    }

    @Override
    public void showFaile(String faile) {
        if (iSearchNewsView == null) return;
        iSearchNewsView.hideProgress();
        // The message is either the exception message, which may be null, or the raw result string
        // returned by the server.
        iSearchNewsView.showFaile(faile);
    }

    @Override
    public void attachView(ISearchNewsView view) {
        iSearchNewsView=view;
    }

    @Override
    public void detachView() {
        // The callbacks drop results that arrive after this.
        iSearchNewsView=null;
    }
}
