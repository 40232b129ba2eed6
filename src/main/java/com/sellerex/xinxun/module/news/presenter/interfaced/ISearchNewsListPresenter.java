/*
 * Search counterpart of the list presenter. Pages are requested by keyword, results come back as
 * plain article lists for the first or later pages, and showFaile reports a failed search.
 */
package com.sellerex.xinxun.module.news.presenter.interfaced;

import com.sellerex.xinxun.module.news.entity.NewsDetailArticleList;

import java.util.List;

public interface ISearchNewsListPresenter
{
    void loadNewsData(int pageIndex, String keyword);

    void showNewsData(List<NewsDetailArticleList> newsBean);

    //加载更多新闻列表
    void showMoreNewsData(List<NewsDetailArticleList> newsBean);

    void showFaile(String faile);

    void loadMoreNewsData(int pageIndex, String keyword);
}
