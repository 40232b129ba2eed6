/*
 * Lists the user's questions in pages and deletes one by id. loadQuestions shows progress and
 * loadMoreQuestions does not, but both pass the same values to getQuestionList, so the caller's
 * isMore separates the pages. showQuestion, showMoreQuestion and showFaile all hide progress
 * before they update the view. delQuestion forwards the id, and delSuccess or delFaile report back
 * without touching progress.
 */
package com.sellerex.xinxun.module.own.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.own.entity.QuestionBean;
import com.sellerex.xinxun.module.own.model.OwnModel;
import com.sellerex.xinxun.module.own.presenter.interfaced.IQuestionPresenter;
import com.sellerex.xinxun.module.own.view.IQuestionView;

public class ImplQuestionPresenter implements Presenter<IQuestionView> ,IQuestionPresenter{
    private Context mContext;
    private IQuestionView iQuestionView;
    private OwnModel ownModel;
    public ImplQuestionPresenter(Context context,IQuestionView iQuestionView) {
        this.mContext=context;
        attachView(iQuestionView);
        ownModel=new OwnModel(this);
    }

    @Override
    public void loadQuestions(int userId, int pageNum, int isMore) {
       iQuestionView.showProgress();
        ownModel.getQuestionList(userId,pageNum,isMore);
    }

    @Override
    public void loadMoreQuestions(int userId, int pageNum, int isMore) {
        ownModel.getQuestionList(userId,pageNum,isMore);
    }

    @Override
    public void showQuestion(QuestionBean questionBean) {
        iQuestionView.hideProgress();
        iQuestionView.showQuestions(questionBean);
    }

    @Override
    public void showMoreQuestion(QuestionBean questionBean) {
        iQuestionView.hideProgress();
        iQuestionView.showMoreQuestion(questionBean);
    }

    /**
     * Deletion shows no progress indicator, unlike the first load.
     */
    @Override
    public void delQuestion(int userProId) {
        ownModel.delQuestion(userProId);
    }

    @Override
    public void delSuccess() {
        iQuestionView.delSuccess();
    }

    @Override
    public void delFaile(String faile) {
        iQuestionView.delfaile(faile);
    }

    /**
     * Both kinds of load share this failure path, so progress is hidden here even when only a
     * later page was loading.
     */
    @Override
    public void showFaile(String faile) {
        iQuestionView.hideProgress();
        iQuestionView.showFaile(faile);
    }

    @Override
    public void attachView(IQuestionView iQuestionView) {
        this.iQuestionView=iQuestionView;
    }

    @Override
    public void detachView() {
        this.iQuestionView=null;
    }
}
