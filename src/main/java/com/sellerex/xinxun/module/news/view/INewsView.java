/*
 * View side of the paged list: progress toggling, plus one callback for the first page and another
 * for appended pages.
 */
package com.sellerex.xinxun.module.news.view;

import com.sellerex.xinxun.module.news.entity.NewMainBean;

public interface INewsView
{
    //显示进度条
    void showProgress();
    
    //隐藏进度条
    void hideProgress();

    //显示新闻列表
    void showNewsList(NewMainBean newsBean);

    //加载更多新闻列表
    void showMoreNewsList(NewMainBean newsBean);

}
