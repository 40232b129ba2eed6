/*
 * Presenter contract for the article detail screen. Load methods take an article id, and comment
 * paging also takes a type, page and page size. The show, success and failure methods carry the
 * results back. The first comment page and later pages each have their own load and show pair.
 */
package com.sellerex.xinxun.module.news.presenter.interfaced;

import com.sellerex.xinxun.module.index.entity.CommentBean;
import com.sellerex.xinxun.module.news.entity.NewsDetailBean;

public interface INewsDetailPrestent {
    void loadNewsData(int articleId);

    void showNewDetail(NewsDetailBean newsDetail);

    void showNewDetailFaile(String msg);

    void loadCommentList(int articleId , String articleType,int page ,int pageSize);

    void showComment(CommentBean mComments);

    void showMoreComment(CommentBean mComments);

    void loadMoreCommentList(int articleId , String articleType,int page ,int pageSize);

    void commitComment(int articleId , String articleType ,int userId ,String content,int star);

    void delComment(int userId,int commentId);

    void commitCommentSuccess();

    void commitCommentFaile();

    void delCommentSuccess();

    void delCommentFaile(String msg);

}
