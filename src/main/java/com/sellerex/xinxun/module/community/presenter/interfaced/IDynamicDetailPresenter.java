/*
 * Declares the presenter side of a dynamic's detail screen: requests to follow or unfollow a shop,
 * commit or delete a comment and load comment pages, plus callbacks for loaded pages and each
 * request's Success or Faile result. Those callbacks share names and parameters with
 * IDynamicDetailView's methods, except the progress pair.
 */
package com.sellerex.xinxun.module.community.presenter.interfaced;

import com.sellerex.xinxun.module.index.entity.CommentBean;

public interface IDynamicDetailPresenter {
    void addFollowed(int userId, int shopId);

    void deleteFollowed(int userId, int shopId);

    void commitComment(int evalId, String type, int userId, String content, int star);

    void delComment(int userId, int commentId);

    void commitCommentSuccess();

    void commitCommentFaile();

    void showCommentData(CommentBean commentBean);

    void showMoreCommentData(CommentBean commentBean);

    void delCommentSuccess();

    void delCommentFaile(String message);

    void loadCommentData(int id, String sort, int currentPage, int pageSize);

    void loadMoreCommentData(int id, String sort, int currentPage, int pageSize);

    void addFollowedSuccess();

    void addFollowedFaile();

    void deleteFollowedSuccess();

    void deleteFollowedFaile();
}
