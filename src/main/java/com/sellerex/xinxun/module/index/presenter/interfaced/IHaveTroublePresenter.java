/*
 * Submits a trouble report for a user, answered by commitSuccess or commitFaile.
 */
package com.sellerex.xinxun.module.index.presenter.interfaced;

public interface IHaveTroublePresenter {
    void cimmitTrouble(String title, String model, String contents, int userId);

    void commitFaile();

    void commitSuccess();
}
