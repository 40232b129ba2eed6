/*
 * Loads followed items page by page, with separate first-page and load-more paths that each
 * deliver a ConcernedBean. It deletes follows by an ids string and reports success or failure.
 */
package com.sellerex.xinxun.module.own.presenter.interfaced;

import com.sellerex.xinxun.module.own.entity.ConcernedBean;

public interface IConcernedPresenter {

    //显示关注的数据
    void showConceredData(ConcernedBean concernedBean);

    //显示更多关注的数据
    void showMoreConceredData(ConcernedBean concernedBean);

    //获取关注的数据
    void loadConceredData(int userId, int pageNum, int isMore);

    //加载关注数据失败
    void loadFaile(String msg);

    //加载更多关注的数据
    void loadMoreConceredData(int userId, int pageNum, int isMore);

    //删除关注
    void delConcereds(String ids);

    void delConceredSuccess();

    void delConceredFaile();

}
