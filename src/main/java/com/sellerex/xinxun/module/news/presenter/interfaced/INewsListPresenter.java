/*
 * Presenter contract for a paged list chosen by an int type. The first-page request and the
 * load-more request each have their own show callback.
 */
package com.sellerex.xinxun.module.news.presenter.interfaced;

import com.sellerex.xinxun.module.news.entity.NewMainBean;

public interface INewsListPresenter
{
    void loadNewsData(int pageIndex, int type);

    void showNewsData(NewMainBean newsBean);

    //加载更多新闻列表
    void showMoreNewsData(NewMainBean newsBean);

    void loadMoreNewsData(int pageIndex, int type);
}
