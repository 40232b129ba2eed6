/*
 * Presenter for a comment list. It sends first-page, next-page and comment-submission requests for
 * an id and comment type to an IndexModel built with this presenter, and routes the results to the
 * ICommentListView. Every result callback returns early once detachView has cleared the view. Page
 * loads show no progress here, but showCommentList and showMoreCommentList still call
 * hideProgress. commitComment shows progress, and both commit callbacks hide it.
 */
package com.sellerex.xinxun.module.index.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.index.entity.CommentBean;
import com.sellerex.xinxun.module.index.indexModel.IndexModel;
import com.sellerex.xinxun.module.index.indexView.ICommentListView;
import com.sellerex.xinxun.module.index.presenter.interfaced.ICommentListPresenter;

public class ImplCommentListPresenter implements Presenter<ICommentListView>,ICommentListPresenter {
    private ICommentListView iCommentListView;
    private Context mContext;
    private IndexModel indexModel;
    /**
     * The Context is kept in mContext. The view is attached before the model is created with this
     * presenter.
     */
    public ImplCommentListPresenter(Context context,ICommentListView commentListView){
        mContext = context;
        attachView(commentListView);
        indexModel = new IndexModel(this);
    }
    @Override
    public void attachView(ICommentListView view) {
        iCommentListView = view;
    }

    @Override
    public void detachView() {
        iCommentListView = null;
    }

    @Override
    public void getCommentList(int id, String commentType, int pageNum, int pageSize) {
        indexModel.getCommentList(id,commentType,pageNum,pageSize);
    }

    /**
     * pageNum is passed through unchanged because this presenter keeps no paging state. Later
     * pages reach the view's showMoreComments through showMoreCommentList, which is separate from
     * the first-page path.
     */
    @Override
    public void getMoreCommentList(int id, String commentType, int pageNum, int pageSize) {
        indexModel.getMoreCommentList(id,commentType,pageNum,pageSize);
    }

    @Override
    public void showCommentList(CommentBean bean) {
        if (iCommentListView == null) return;
        iCommentListView.hideProgress();
        iCommentListView.showComments(bean);
    }

    @Override
    public void showMoreCommentList(CommentBean bean) {
        if (iCommentListView == null) return;
        iCommentListView.hideProgress();
        iCommentListView.showMoreComments(bean);

    }

    @Override
    public void commitComment(int id, String commentType, int userId, String content, int star) {
        iCommentListView.showProgress();
        indexModel.commitComment(id,commentType,userId,content,star);
    }

    @Override
    public void commitCommentSuccess() {
        if (iCommentListView == null) return;
        iCommentListView.hideProgress();
        iCommentListView.commitSuccess();
    }

    @Override
    public void commitCommentFaile() {
        if (iCommentListView == null) return;
        iCommentListView.hideProgress();
        iCommentListView.commitFaile();

    }

    /**
     * A load failure only calls getFaile on the view. It does not call hideProgress, unlike the
     * commit failure path.
     */
    @Override
    public void getCommentFaile() {
        if (iCommentListView == null) return;
        iCommentListView.getFaile();
    }
}
