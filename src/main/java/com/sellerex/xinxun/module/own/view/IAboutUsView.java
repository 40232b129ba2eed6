package com.sellerex.xinxun.module.own.view;

import com.sellerex.xinxun.module.own.entity.AboutUsBean1;

/**
 * Receives AboutUsBean1 from the presenter's showAboutUs to render.
 */
public interface IAboutUsView {

    void showAboutUs(AboutUsBean1 aboutUsBean);
}
