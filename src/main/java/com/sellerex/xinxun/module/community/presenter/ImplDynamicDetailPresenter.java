/*
 * Connects a detail screen's view to a DynamicAndTroublesModel for loading and paging comments,
 * posting and deleting comments, and following or unfollowing a shop. Each request method passes
 * its arguments straight to the model, and each success, failure or show method passes the outcome
 * straight to the view. A progress indicator is shown before the first comment page and before a
 * comment post, and is hidden only in those requests' result methods.
 */
package com.sellerex.xinxun.module.community.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.community.model.DynamicAndTroublesModel;
import com.sellerex.xinxun.module.community.presenter.interfaced.IDynamicDetailPresenter;
import com.sellerex.xinxun.module.community.view.IDynamicDetailView;
import com.sellerex.xinxun.module.index.entity.CommentBean;

public class ImplDynamicDetailPresenter implements Presenter<IDynamicDetailView>, IDynamicDetailPresenter {

    private IDynamicDetailView iDynamicDetailView;
    private Context mContext;
    private DynamicAndTroublesModel dynamicAndTroublesModel;

    /**
     * The view is attached before the model is built, so the view field is set by the time any
     * request can run; the model receives this presenter, which gives it access to the result
     * methods below.
     */
    public ImplDynamicDetailPresenter(Context mContext, IDynamicDetailView iDynamicDetailView) {
        this.mContext = mContext;
        attachView(iDynamicDetailView);
        dynamicAndTroublesModel = new DynamicAndTroublesModel(this);
    }

    @Override
    public void loadCommentData(int evalId, String type, int pageNum, int pageSize){
        iDynamicDetailView.showProgress();
        dynamicAndTroublesModel.getCommentData(evalId,type,pageNum,pageSize);
    }

    @Override
    public void loadMoreCommentData(int evalId, String type, int pageNum, int pageSize) {
        dynamicAndTroublesModel.getMoreComment(evalId,type,pageNum,pageSize);
    }

    @Override
    public void showCommentData(CommentBean mCommentBean) {
        iDynamicDetailView.hideProgress();
        iDynamicDetailView.showCommentData(mCommentBean);
    }

    @Override
    public void showMoreCommentData(CommentBean mCommentBean) {
        iDynamicDetailView.showMoreCommentData(mCommentBean);
    }

    @Override
    public void commitComment(int evalId, String type, int userId, String content, int star) {
        iDynamicDetailView.showProgress();
        dynamicAndTroublesModel.commitComment(evalId,type,userId,content,star);
    }

    @Override
    public void commitCommentSuccess() {
        iDynamicDetailView.hideProgress();
        iDynamicDetailView.commitCommentSuccess();
    }

    @Override
    public void commitCommentFaile() {
        iDynamicDetailView.hideProgress();
        iDynamicDetailView.commitCommentFaile();
    }

    @Override
    public void addFollowed(int userId, int shopId) {
        dynamicAndTroublesModel.addFollowShop(userId,shopId,1);
    }

    @Override
    public void addFollowedSuccess() {
        iDynamicDetailView.addFollowedSuccess();
    }

    @Override
    public void addFollowedFaile() {
        iDynamicDetailView.addFollowedFaile();
    }

    @Override
    public void deleteFollowed(int userId, int shopId) {
        dynamicAndTroublesModel.delFollowedShop(userId,shopId,1);
    }

    @Override
    public void deleteFollowedFaile() {
        iDynamicDetailView.deleteFollowedFaile();
    }

    @Override
    public void deleteFollowedSuccess() {
        iDynamicDetailView.deleteFollowedSuccess();
    }

    @Override
    public void delComment(int userId, int commentId) {
        dynamicAndTroublesModel.delComment(userId,commentId);
    }

    @Override
    public void delCommentSuccess() {
        iDynamicDetailView.delCommentSuccess();
    }

    @Override
    public void delCommentFaile(String faile) {
        iDynamicDetailView.delCommentFaile(faile);
    }

    @Override
    public void attachView(IDynamicDetailView view) {
        iDynamicDetailView = view;
    }

    @Override
    public void detachView() {
        iDynamicDetailView = null;
    }
}
