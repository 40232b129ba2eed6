/*
 * Sits between the news detail view and NewsModel. The load, commit and delete methods forward to
 * the model, which calls back the show, success and failure methods on the main thread, and those
 * update the view. The view reference is the shared state: attachView sets it, detachView clears
 * it, and each callback checks it for null first. Progress is shown before a detail load and a
 * comment commit, and hidden by their success and failure callbacks.
 */
package com.sellerex.xinxun.module.news.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.index.entity.CommentBean;
import com.sellerex.xinxun.module.news.entity.NewsDetailBean;
import com.sellerex.xinxun.module.news.model.NewsModel;
import com.sellerex.xinxun.module.news.presenter.interfaced.INewsDetailPrestent;
import com.sellerex.xinxun.module.news.view.INewsDetailsView;

public class ImplNewsDetailPrestent implements Presenter<INewsDetailsView>,INewsDetailPrestent{

    private NewsModel newsModel;

    private INewsDetailsView newsDetailsView;

    private Context mContext;

    public ImplNewsDetailPrestent(INewsDetailsView newsDetailsView, Context mContext) {
        // The view is attached before the model is built; passing this as INewsDetailPrestent
        // makes the model route detail, comment and delete results here.
        this.attachView(newsDetailsView);
        this.mContext=mContext;
        newsModel = new NewsModel(this);

    }

    @Override
    public void loadNewsData(int newId) {
        // The progress shown here is hidden by showNewDetail or showNewDetailFaile; showComment
        // also hides it.
        newsDetailsView.showProgress();
        newsModel.getNewsDetail(newId);
    }

    /**
     * 获取评论列表信息
     * @param evalId
     * @param type
     * @param pageNum
     * @param pageSize
     */
    @Override
    public void loadCommentList(int evalId, String type, int pageNum, int pageSize) {
        // No progress is shown here, and failures stop in the model, so the view gets a callback
        // only on success.
        newsModel.getCommentList(evalId,type,pageNum,pageSize);
    }

    @Override
    public void loadMoreCommentList(int evalId, String type, int pageNum, int pageSize){
        newsModel.getMoreCommentList(evalId,type,pageNum,pageSize);
    }

    @Override
    public void showNewDetail(NewsDetailBean newsDetailBean) {
        if (newsDetailsView == null) return;
        newsDetailsView.hideProgress();
        newsDetailsView.showNewsDetail(newsDetailBean);
    }

    @Override
    public void showNewDetailFaile(String faile) {
        if (newsDetailsView == null) return;
        newsDetailsView.hideProgress();
        newsDetailsView.showNewsDetailFaile(faile);
    }

    @Override
    public void delComment(int userId, int commentId) {
        // No progress is shown. The outcome comes back through delCommentSuccess or
        // delCommentFaile, but transport errors produce no callback.
        newsModel.delComment(userId,commentId);
    }

    @Override
    public void delCommentSuccess() {
        if (newsDetailsView == null) return;
        newsDetailsView.delCommentSuccess();
    }

    @Override
    public void delCommentFaile(String faile) {
        if (newsDetailsView == null) return;
        newsDetailsView.delCommentFaile(faile);
    }

    @Override
    public void showComment(CommentBean commentBean) {
        if (newsDetailsView == null) return;
        newsDetailsView.hideProgress();
        newsDetailsView.showComment(commentBean);
    }

    @Override
    public void showMoreComment(CommentBean commentBean) {
        if (newsDetailsView == null) return;
        // Unlike showComment, this leaves the progress indicator untouched.
        newsDetailsView.showMoreCommentData(commentBean);
    }

    /**
     * 提交评论
     * @param evalId
     * @param type
     * @param userId
     * @param content
     * @param star
     */
    @Override
    public void commitComment(int evalId, String type, int userId, String content, int star){
        // Unlike the callbacks, this does not check for null, so it must only be called while a
        // view is attached.
        newsDetailsView.showProgress();
        newsModel.commitComment(evalId,type,userId,content,star);
    }

    @Override
    public void commitCommentSuccess() {
        if (newsDetailsView == null) return;
        newsDetailsView.hideProgress();
        newsDetailsView.commitCommentSuccess();
    }

    @Override
    public void commitCommentFaile() {
        if (newsDetailsView == null) return;
        newsDetailsView.hideProgress();
        newsDetailsView.commitCommentFaile();
    }

    @Override
    public void attachView(INewsDetailsView view) {
        newsDetailsView=view;
    }

    @Override
    public void detachView() {
        // The callbacks above drop results that arrive after this.
        newsDetailsView=null;
    }


}
