/*
 * Connects the troubles list view to a DynamicAndTroublesModel: loadTroublesData requests a first
 * page and loadMoreTroublesData a later one, and the results return through showTroublesData and
 * showMoreTroublesData to the view. No progress indicator or failure path is handled here.
 */
package com.sellerex.xinxun.module.community.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.community.entity.TroublesBean;
import com.sellerex.xinxun.module.community.model.DynamicAndTroublesModel;
import com.sellerex.xinxun.module.community.presenter.interfaced.ITroublesPresenter;
import com.sellerex.xinxun.module.community.view.ITroublesView;

public class ImplTroublesPresenter implements Presenter<ITroublesView>, ITroublesPresenter {

    private ITroublesView iTroublesView;
    private Context mContext;
    private DynamicAndTroublesModel dynamicAndTroublesModel;

    /**
     * The view is set before the model is constructed with this presenter, so results can reach
     * the view from the start.
     */
    public ImplTroublesPresenter(Context mContext, ITroublesView iTroublesView) {
        this.mContext = mContext;
        attachView(iTroublesView);
        dynamicAndTroublesModel = new DynamicAndTroublesModel(this);
    }

    @Override
    public void loadTroublesData(int pageNum) {
        dynamicAndTroublesModel.getTroublesData(pageNum);
    }

    @Override
    public void loadMoreTroublesData(int pageNum) {
        dynamicAndTroublesModel.getMoreTroublesData(pageNum);
    }

    @Override
    public void showTroublesData(TroublesBean mTroublesBean) {
        iTroublesView.showTroublesData(mTroublesBean);
    }

    @Override
    public void showMoreTroublesData(TroublesBean mTroublesBean) {
        iTroublesView.showMoreTroublesData(mTroublesBean);
    }

    @Override
    public void attachView(ITroublesView view) {
        iTroublesView = view;
    }

    @Override
    public void detachView() {
        iTroublesView = null;
    }
}
