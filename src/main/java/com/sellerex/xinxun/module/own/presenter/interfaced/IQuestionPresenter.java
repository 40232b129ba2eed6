/*
 * Loads the user's questions page by page, with a separate load-more path, and deletes one
 * question by its id. Load failures and delete failures each arrive through their own message
 * callback.
 */
package com.sellerex.xinxun.module.own.presenter.interfaced;

import com.sellerex.xinxun.module.own.entity.QuestionBean;

public interface IQuestionPresenter {


    //显示问题数据
    void showQuestion(QuestionBean questionBean);

    //显示更多问题
    void showMoreQuestion(QuestionBean questionBean);

    //加载问题数据
    void loadQuestions(int userId, int pageNum, int isMore);

    //加载更多问题
    void loadMoreQuestions(int userId, int pageNum, int isMore);

    //删除问题
    void delQuestion(int questionId);

    //删除问题成功
    void delSuccess();


    //加载问题数据失败
    void showFaile(String faileMsg);

    //删除问题失败
    void delFaile(String delMsg);
}
