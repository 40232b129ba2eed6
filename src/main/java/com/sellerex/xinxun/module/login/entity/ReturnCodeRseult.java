/*
 * Read-only holder of a result string and a code string, filled only reflectively.
 */
package com.sellerex.xinxun.module.login.entity;

/**
 * 获取验证码的返回结果
 */
public class ReturnCodeRseult {

    private String result;
    private String code;

    public String getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }
}
