/*
 * Drives a trouble detail screen: it loads the trouble itself, pages its comments, posts comments
 * and deletes them, all through one DynamicAndTroublesModel. Requests pass their arguments to the
 * model, and result methods pass outcomes to the view unchanged. Progress is shown for the first
 * comment page and for posting and hidden in those requests' result methods, while loading the
 * trouble itself and deleting a comment show none.
 */
package com.sellerex.xinxun.module.community.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.community.entity.TroublesDetailBean;
import com.sellerex.xinxun.module.community.model.DynamicAndTroublesModel;
import com.sellerex.xinxun.module.community.presenter.interfaced.ITroublesDetailPresenter;
import com.sellerex.xinxun.module.community.view.ITroublesDetailView;
import com.sellerex.xinxun.module.index.entity.CommentBean;

public class ImplTroublesDetailPresenter implements Presenter<ITroublesDetailView>,ITroublesDetailPresenter {

    private ITroublesDetailView iTroublesDetailView;
    private Context mContext;
    private DynamicAndTroublesModel dynamicAndTroublesModel;

    /**
     * The view is attached before the model is built, so it is set when requests start; the model
     * is handed this presenter, which gives it the result methods below.
     */
    public ImplTroublesDetailPresenter(Context mContext, ITroublesDetailView iTroublesDetailView) {
        this.mContext = mContext;
        attachView(iTroublesDetailView);
        dynamicAndTroublesModel = new DynamicAndTroublesModel(this);
    }

    @Override
    public void attachView(ITroublesDetailView view) {
        iTroublesDetailView = view;
    }

    @Override
    public void detachView() {
        iTroublesDetailView = null;
    }

    @Override
    public void loadTroublesDetailData(int troublesId) {
        dynamicAndTroublesModel.getTroublesDetailData(troublesId);
    }

    @Override
    public void loadCommentData(int evalId, String type, int pageNum, int pageSize) {
        // Progress calls are not counted here: if this request and commitComment overlap,
        // whichever result arrives first, such as showCommentData or commitCommentSuccess, hides
        // the indicator for both.
        iTroublesDetailView.showProgress();
        dynamicAndTroublesModel.getCommentData(evalId,type,pageNum,pageSize);
    }

    @Override
    public void loadMoreCommentData(int evalId, String type, int pageNum, int pageSize) {
        // Later pages skip progress, so showMoreCommentData only forwards the bean.
        dynamicAndTroublesModel.getMoreComment(evalId,type,pageNum,pageSize);
    }

    @Override
    public void showCommentData(CommentBean mCommentBean) {
        iTroublesDetailView.hideProgress();
        iTroublesDetailView.showCommentData(mCommentBean);
    }

    @Override
    public void showMoreCommentData(CommentBean mCommentBean) {
        iTroublesDetailView.showMoreCommentData(mCommentBean);
    }

    @Override
    public void showTroublesData(TroublesDetailBean troublesDetailBean) {
        iTroublesDetailView.showTroublesDetailData(troublesDetailBean);
    }

    @Override
    public void commitComment(int evalId, String type, int userId, String content, int star) {
        iTroublesDetailView.showProgress();
        dynamicAndTroublesModel.commitComment(evalId,type,userId,content,star);
    }

    @Override
    public void commitCommentSuccess() {
        iTroublesDetailView.hideProgress();
        iTroublesDetailView.commitCommentSuccess();
    }

    @Override
    public void commitCommentFaile() {
        iTroublesDetailView.hideProgress();
        iTroublesDetailView.commitCommentFaile();
    }

    @Override
    public void delComment(int userId, int commentId) {
        dynamicAndTroublesModel.delComment(userId,commentId);
    }

    @Override
    public void delCommentSuccess() {
        iTroublesDetailView.delCommentSuccess();
    }

    @Override
    public void delCommentFaile(String fails) {
        iTroublesDetailView.delCommentFaile(fails);
    }
}
