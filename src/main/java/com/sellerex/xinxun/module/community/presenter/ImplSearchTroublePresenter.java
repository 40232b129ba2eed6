/*
 * Drives a trouble search screen: loadTroublesData asks the model for a page matching a search key
 * and shows progress, loadMoreTroublesData fetches a further page without it, and the result
 * methods hand each TroublesBean to the view. The model is built with this presenter after the
 * view is attached.
 */
package com.sellerex.xinxun.module.community.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.community.entity.TroublesBean;
import com.sellerex.xinxun.module.community.model.DynamicAndTroublesModel;
import com.sellerex.xinxun.module.community.presenter.interfaced.ISearchTroublePresenter;
import com.sellerex.xinxun.module.community.view.ISearchTroubleView;

public class ImplSearchTroublePresenter implements Presenter<ISearchTroubleView>, ISearchTroublePresenter {

    private ISearchTroubleView iSearchTroubleView;
    private Context mContext;
    private DynamicAndTroublesModel dynamicAndTroublesModel;

    public ImplSearchTroublePresenter(Context mContext, ISearchTroubleView iSearchTroubleView) {
        this.mContext = mContext;
        attachView(iSearchTroubleView);
        dynamicAndTroublesModel = new DynamicAndTroublesModel(this);
    }

    @Override
    public void loadTroublesData(int pageNum, String searchKey) {
        iSearchTroubleView.showProgress();
        dynamicAndTroublesModel.getSearchTroubles(pageNum,searchKey);
    }

    @Override
    public void loadMoreTroublesData(int pageNum,String searchKey) {
        dynamicAndTroublesModel.getMoreSearchTroubles(pageNum,searchKey);
    }

    @Override
    public void showTroublesData(TroublesBean mTroublesBean) {
        iSearchTroubleView.hideProgress();
        iSearchTroubleView.showTroublesList(mTroublesBean);
    }

    @Override
    public void showMoreTroublesData(TroublesBean mTroublesBean) {
        iSearchTroubleView.showMoreTroublesList(mTroublesBean);
    }

    @Override
    public void attachView(ISearchTroubleView view) {
        iSearchTroubleView = view;
    }

    @Override
    public void detachView() {
        iSearchTroubleView = null;
    }
}
