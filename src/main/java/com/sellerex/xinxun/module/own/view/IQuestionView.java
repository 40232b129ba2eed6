/*
 * Renders the question list and its further pages, load failure text, deletion success or failure
 * text, and progress.
 */
package com.sellerex.xinxun.module.own.view;

import com.sellerex.xinxun.module.own.entity.QuestionBean;

public interface IQuestionView {

    //显示问题数据
    void showQuestions(QuestionBean questionBean);

    //显示更多问题
    void showMoreQuestion(QuestionBean questionBean);

    //显示获取问题数据失败
    void showFaile(String msg);

    void delSuccess();

    void delfaile(String msg);

    void showProgress();

    void hideProgress();

 }
