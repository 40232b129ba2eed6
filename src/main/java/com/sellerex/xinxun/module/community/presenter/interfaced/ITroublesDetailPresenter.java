package com.sellerex.xinxun.module.community.presenter.interfaced;

import com.sellerex.xinxun.module.community.entity.TroublesDetailBean;
import com.sellerex.xinxun.module.index.entity.CommentBean;

/**
 * Result callbacks share names with ITroublesDetailView, except showTroublesData, which the view
 * calls showTroublesDetailData.
 */
public interface ITroublesDetailPresenter {
    void showTroublesData(TroublesDetailBean troublesDetailBean);

    void commitComment(int userId, String content, int id, String htmlPusername, int htmlPuserid);

    void delComment(int commentId, int userId);

    void commitCommentSuccess();

    void commitCommentFaile();

    void showCommentData(CommentBean commentBean);

    void showMoreCommentData(CommentBean commentBean);

    void delCommentSuccess();

    void delCommentFaile(String message);

    void loadTroublesDetailData(int id);

    /**
     * The paging arguments are named pageNum here, where IDynamicDetailPresenter names them
     * currentPage.
     */
    void loadCommentData(int id, String sort, int pageNum, int pageSize);

    void loadMoreCommentData(int id, String sort, int pageNum, int pageSize);
}
