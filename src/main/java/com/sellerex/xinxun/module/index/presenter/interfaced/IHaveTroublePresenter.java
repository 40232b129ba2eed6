package com.sellerex.xinxun.module.index.presenter.interfaced;

public interface IHaveTroublePresenter {
    void cimmitTrouble(String userID, String contact, String contents, int dindanID);

    void commitFaile();

    void commitSuccess();
}
