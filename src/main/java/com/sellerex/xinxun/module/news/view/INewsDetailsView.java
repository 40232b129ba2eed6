/*
 * View side of the detail screen. The presenter drives the progress display, the article, the
 * first and later comment pages, and the outcome of posting or deleting a comment. Only the
 * article and delete failures carry a message.
 */
package com.sellerex.xinxun.module.news.view;

import com.sellerex.xinxun.module.index.entity.CommentBean;
import com.sellerex.xinxun.module.news.entity.NewsDetailBean;

public interface INewsDetailsView
{
    //显示进度条
    void showProgress();

    //隐藏进度条
    void hideProgress();

    //显示新闻详情
    void showNewsDetail(NewsDetailBean newsBean);

    void showNewsDetailFaile(String msg);

    void showComment(CommentBean mComments);

    void showMoreCommentData(CommentBean mComments);

    void commitCommentSuccess();

    void commitCommentFaile();

    void delCommentSuccess();

    void delCommentFaile(String msg);


}
