/*
 * Read-only holder of a single result string, set only reflectively.
 */
package com.sellerex.xinxun.module.login.entity;

/**
 * 服务器的通用返回结果
 */
public class ReturnRseult {

    private String result;

    public String getResult() {
        return result;
    }
}
