package com.sellerex.xinxun.module.own.presenter.interfaced;

import com.sellerex.xinxun.module.own.entity.AboutUsBean1;

/**
 * Requests the about-us data and receives it back as AboutUsBean1.
 */
public interface IAboutUsPresenter {

    void getAboutUs();
    void showAboutUs(AboutUsBean1 aboutUsBean);


}
