/*
 * Stores and reads small int, boolean and String values in one private preferences file named by
 * NAME. Each write is applied right away in memory and saved to disk in the background, so a
 * getValue call straight after putValue already sees the new value.
 */
package com.sellerex.xinxun.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具
 */
public class SharedPrefsUtil {

    /**
     * All keys share this one file. For example, tests read the "troubleKeyWord" and "userId"
     * entries from it.
     */
    private static final String NAME = "xinxun";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() returns at once and does not report disk write failures. Use commit() instead if a
     * caller must know the value reached disk.
     */
    public static void putValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putValue(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns defValue when the key is absent. A key that was stored with a different type makes
     * the platform getter throw ClassCastException, not return the default.
     */
    public static int getValue(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static String getValue(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }
}
