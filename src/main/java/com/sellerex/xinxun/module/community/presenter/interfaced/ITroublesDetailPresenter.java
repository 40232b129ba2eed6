/*
 * Declares the presenter side of a trouble detail screen: loading the detail by id, loading
 * comment pages, and committing or deleting comments, plus callbacks for each result. Apart from
 * showTroublesData, whose view counterpart is showTroublesDetailData, the callbacks match
 * ITroublesDetailView's methods.
 */
package com.sellerex.xinxun.module.community.presenter.interfaced;

import com.sellerex.xinxun.module.community.entity.TroublesDetailBean;
import com.sellerex.xinxun.module.index.entity.CommentBean;

public interface ITroublesDetailPresenter {
    void showTroublesData(TroublesDetailBean troublesDetailBean);

    void commitComment(int evalId, String type, int userId, String content, int star);

    void delComment(int userId, int commentId);

    void commitCommentSuccess();

    void commitCommentFaile();

    void showCommentData(CommentBean commentBean);

    void showMoreCommentData(CommentBean commentBean);

    void delCommentSuccess();

    void delCommentFaile(String message);

    void loadTroublesDetailData(int id);

    void loadCommentData(int id, String sort, int pageNum, int pageSize);

    void loadMoreCommentData(int id, String sort, int pageNum, int pageSize);
}
