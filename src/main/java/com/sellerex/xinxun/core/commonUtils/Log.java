/*
 * Singleton that writes error-level messages under one fixed tag; String.valueOf turns a null
 * message into the text null.
 */
package com.sellerex.xinxun.core.commonUtils;

/**
 * 日志工具,统一的日志标签
 */
public class Log {

    private static final String TAG = "xinxun";
    private static final Log log = new Log();

    public static Log MLog() {
        return log;
    }

    public void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }
}
