/*
 * Submits a user's question, made of topic, model, content and user id, through an IndexModel
 * built with this presenter, and reports the outcome to the IHaveTroubleView. cimmitTrouble shows
 * progress before the request. commitSuccess and commitFaile each hide progress before telling the
 * view the result. attachView and detachView set and clear the single view field.
 */
package com.sellerex.xinxun.module.index.presenter;

import android.content.Context;

import com.sellerex.xinxun.module.base.Presenter;
import com.sellerex.xinxun.module.index.indexModel.IndexModel;
import com.sellerex.xinxun.module.index.indexView.IHaveTroubleView;
import com.sellerex.xinxun.module.index.presenter.interfaced.IHaveTroublePresenter;

public class ImplHaveTroublePresenter implements Presenter<IHaveTroubleView>,IHaveTroublePresenter{
    private IHaveTroubleView iHaveTroubleView;
    private Context mContext;
    private IndexModel indexModel;
    public ImplHaveTroublePresenter(Context context,IHaveTroubleView haveTroubleView){
        this.mContext = context;
        attachView(haveTroubleView);
        indexModel = new IndexModel(this);
    }
    /**
     * The arguments reach saveUserQuestion in the same order they arrive, with no checks on empty
     * text.
     */
    @Override
    public void cimmitTrouble(String topic, String model, String content, int userId) {
        iHaveTroubleView.showProgress();
        indexModel.saveUserQuestion(topic,model,content,userId);
    }

    @Override
    public void commitSuccess() {
        iHaveTroubleView.hideProgress();
        iHaveTroubleView.commitSuccess();
    }

    @Override
    public void commitFaile() {
        iHaveTroubleView.hideProgress();
        iHaveTroubleView.commitFaile();
    }

    @Override
    public void attachView(IHaveTroubleView view) {
        iHaveTroubleView = view;
    }

    @Override
    public void detachView() {
        iHaveTroubleView = null;
    }
}
