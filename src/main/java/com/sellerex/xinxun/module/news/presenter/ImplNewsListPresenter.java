/*
 * Links a news list view to NewsModel. loadNewsData and loadMoreNewsData forward the page number
 * and type, and the model returns each page on the main thread through showNewsData or
 * showMoreNewsData. Those pass the NewMainBean to the view unchanged, while one is attached. No
 * progress or failure reaches the view, because the model only logs errors.
 */
package com.sellerex.xinxun.module.news.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.news.entity.NewMainBean;
import com.sellerex.xinxun.module.news.model.NewsModel;
import com.sellerex.xinxun.module.news.presenter.interfaced.INewsListPresenter;
import com.sellerex.xinxun.module.news.view.INewsView;

public class ImplNewsListPresenter implements Presenter<INewsView>,INewsListPresenter{

    private NewsModel newsModel;

    private INewsView newsView;

    private Context mContext;

    public ImplNewsListPresenter(Context context,INewsView newsView) {
        this.mContext=context;
        this.attachView(newsView);
        // The view is attached first; passing this as INewsListPresenter makes the model route
        // results to the list callbacks.
        newsModel = new NewsModel(this);
    }

    @Override
    public void loadNewsData(int pagerNum, int type) {
        newsModel.getNewsData(pagerNum,type);
    }


    @Override
    public void loadMoreNewsData(int pagerNum, int type) {
        newsModel.getNewsMoreData(pagerNum,type);
    }


    @Override
    public void showNewsData(NewMainBean newMainBean) {
        if (newsView == null) return;
        newsView.showNewsList(newMainBean);
    }

    @Override
    public void showMoreNewsData(NewMainBean newMainBean) {
        if (newsView == null) return;
        newsView.showMoreNewsList(newMainBean);
    }

    @Override
    public void attachView(INewsView view) {
        newsView=view;
    }

    @Override
    public void detachView() {
        // The callbacks drop results that arrive after this.
        newsView=null;
    }
}
