/*
 * Holds shared login state and server address constants, with both addresses overridable through
 * system properties.
 */
package com.sellerex.xinxun;

public class BaseApi {
    //登陆问题
    public static boolean isLogin = false;
    //环信默认密码
    public static final String EASEMOB_PSD = "EASEMOB_PASSWORD_PLACEHOLDER";
    public static final String IMAGE_BASEURL = System.getProperty("xinxun.imageUrl", "http://203.0.113.10:8080/");
    public static final String BASE_URL = System.getProperty("xinxun.baseUrl", "http://www.shopapp.example/app/");
    /**
     * Built once when the class loads, so later changes to the property are ignored.
     */
    public static final String IMAGE_LOGO = IMAGE_BASEURL + "user/20160707/logo.png";
}
