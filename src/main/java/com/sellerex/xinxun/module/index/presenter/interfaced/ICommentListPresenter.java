package com.sellerex.xinxun.module.index.presenter.interfaced;

import com.sellerex.xinxun.module.index.entity.CommentBean;

public interface ICommentListPresenter {

    void getCommentList(int page, String pid, int pageNum, int pType);

    void getMoreCommentList(int page, String pid, int pageNum, int pType);

    void getCommentFaile();

    void showCommentList(CommentBean commentList);

    void commitComment(int orderId, String contents, int spgrade, String pics, int uid);

    void commitCommentSuccess();

    void commitCommentFaile();

    void showMoreCommentList(CommentBean lastData);
}
