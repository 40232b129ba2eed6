package com.sellerex.xinxun.module.own.presenter.interfaced;

import com.sellerex.xinxun.module.own.entity.AboutUsBean;

/**
 * Requests the about-us data and receives it back as AboutUsBean.
 */
public interface IAboutUsPresenter {

    void getAboutUs();
    void showAboutUs(AboutUsBean aboutUsBean);


}
