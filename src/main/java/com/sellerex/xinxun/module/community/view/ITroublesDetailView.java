/*
 * Declares what a trouble detail screen must show: the detail itself, first and further comment
 * pages, a progress indicator, and the Success or Faile outcome of committing or deleting a
 * comment.
 */
package com.sellerex.xinxun.module.community.view;

import com.sellerex.xinxun.module.community.entity.TroublesDetailBean;
import com.sellerex.xinxun.module.index.entity.CommentBean;

public interface ITroublesDetailView {
    void showCommentData(CommentBean commentBean);

    void showMoreCommentData(CommentBean commentBean);

    void commitCommentSuccess();

    void commitCommentFaile();

    void delCommentSuccess();

    void delCommentFaile(String message);

    void showTroublesDetailData(TroublesDetailBean troublesDetailBean);

    void showProgress();

    void hideProgress();
}
