package com.sellerex.xinxun.module.own.view;

import com.sellerex.xinxun.module.own.entity.AboutUsBean;

/**
 * Receives AboutUsBean from the presenter's showAboutUs to render.
 */
public interface IAboutUsView {

    void showAboutUs(AboutUsBean aboutUsBean);
}
