/*
 * Renders first-page and load-more data for followed items, load failure text and deletion
 * outcomes. A progress indicator is shown around this work.
 */
package com.sellerex.xinxun.module.own.view;

import com.sellerex.xinxun.module.own.entity.ConcernedBean;

public interface IConcernedView {
    //显示关注的数据
    void showConcernedData(ConcernedBean concernedBean);

    //显示更多关注的数据
    void showMoreConceredData(ConcernedBean concernedBean);

    //加载关注的数据失败
    void loadDataFaile(String msg);

    void delConceredSuccess();

    void delConceredFaile();

    void showProgress();

    void hideProgress();

}
