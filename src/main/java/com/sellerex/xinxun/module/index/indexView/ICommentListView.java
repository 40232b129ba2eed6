/*
 * Declares the callbacks a comment-list screen gets: the first and the following pages of
 * comments, progress, and the result of a submit or a fetch.
 */
package com.sellerex.xinxun.module.index.indexView;

import com.sellerex.xinxun.module.index.entity.CommentBean;

public interface ICommentListView {

    void showComments(CommentBean commentBean);

    void showMoreComments(CommentBean commentBean);

    void showProgress();

    void hideProgress();

    void commitSuccess();

    void commitFaile();

    void getFaile();
}
