/*
 * View side of keyword search. It matches the list view but takes plain article lists and adds a
 * failure callback with a message.
 */
package com.sellerex.xinxun.module.news.view;

import com.sellerex.xinxun.module.news.entity.NewsDetailArticleList;

import java.util.List;

public interface ISearchNewsView
{
    //显示进度条
    void showProgress();
    
    //隐藏进度条
    void hideProgress();

    //显示新闻列表
    void showNewsList(List<NewsDetailArticleList> newsBean);

    //加载更多新闻列表
    void showMoreNewsList(List<NewsDetailArticleList> newsBean);

    //搜索失败
    void showFaile(String faile);

}
