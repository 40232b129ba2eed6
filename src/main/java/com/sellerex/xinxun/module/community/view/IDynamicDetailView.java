/*
 * Declares what a dynamic's detail screen must show: first and further comment pages, a progress
 * indicator, and the Success or Faile outcome of comment and follow requests; only delCommentFaile
 * carries a message.
 */
package com.sellerex.xinxun.module.community.view;

import com.sellerex.xinxun.module.index.entity.CommentBean;

public interface IDynamicDetailView {

    void showCommentData(CommentBean commentBean);

    void showMoreCommentData(CommentBean commentBean);

    void commitCommentSuccess();

    void commitCommentFaile();

    void delCommentSuccess();

    void delCommentFaile(String message);

    void showProgress();

    void hideProgress();

    void addFollowedSuccess();

    void addFollowedFaile();

    void deleteFollowedSuccess();

    void deleteFollowedFaile();
}
