/*
 * Drives a paged list of followed entries with bulk removal. Both load methods send the same three
 * values to the model's getConernedData, so the caller's isMore argument is what separates a first
 * page from a further one. Results come back as showConceredData or showMoreConceredData.
 * delConcereds passes a single string of ids to the model, and the view hears back through
 * delConceredSuccess or delConceredFaile.
 */
package com.sellerex.xinxun.module.own.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.own.entity.ConcernedBean;
import com.sellerex.xinxun.module.own.model.OwnModel;
import com.sellerex.xinxun.module.own.presenter.interfaced.IConcernedPresenter;
import com.sellerex.xinxun.module.own.view.IConcernedView;

public class ImplConcernedPresenter implements Presenter<IConcernedView>,IConcernedPresenter{
    private Context mContext;
    private IConcernedView concernedView;
    private OwnModel ownModel;
    public ImplConcernedPresenter(Context context,IConcernedView concernedView) {
        this.mContext=context;
        attachView(concernedView);
        ownModel=new OwnModel(this);
    }

    @Override
    public void attachView(IConcernedView concernedView) {
        this.concernedView=concernedView;
    }

    @Override
    public void detachView() {
      this.concernedView=null;
    }

    @Override
    public void loadConceredData(int userId,int pageNum ,int isMore) {
       ownModel.getConernedData(userId,pageNum,isMore);
    }

    @Override
    public void loadMoreConceredData(int userId,int pageNum ,int isMore) {
        ownModel.getConernedData(userId,pageNum,isMore);
    }

    @Override
    public void showConceredData(ConcernedBean concerned) {
        // Progress is hidden only here and in loadFaile, and this presenter never shows it, so the
        // view has to show it itself before the first load.
        concernedView.showConcernedData(concerned);
        concernedView.hideProgress();
    }

    @Override
    public void showMoreConceredData(ConcernedBean concerned) {
        concernedView.showMoreConceredData(concerned);
    }

    @Override
    public void delConcereds(String followeds) {
       ownModel.delConcereds(followeds);
    }

    @Override
    public void delConceredSuccess() {
        concernedView.delConceredSuccess();
    }

    @Override
    public void delConceredFaile() {
        concernedView.delConceredFaile();
    }

    @Override
    public void loadFaile(String faile) {
        concernedView.hideProgress();
      concernedView.loadDataFaile(faile);
    }

}
