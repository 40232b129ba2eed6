/*
 * Presenter contract for a paged comment list: loads and load-more take an id, comment type and
 * page numbers, with paired callbacks for results or failure; commitComment reports through its
 * own success and failure callbacks.
 */
package com.sellerex.xinxun.module.index.presenter.interfaced;

import com.sellerex.xinxun.module.index.entity.CommentBean;

public interface ICommentListPresenter {

    void getCommentList(int id, String commentType, int pageNum, int pageSize);

    void getMoreCommentList(int id, String commentType, int pageNum, int pageSize);

    void getCommentFaile();

    void showCommentList(CommentBean commentList);

    void commitComment(int id, String commentType, int userId, String content, int star);

    void commitCommentSuccess();

    void commitCommentFaile();

    void showMoreCommentList(CommentBean lastData);
}
