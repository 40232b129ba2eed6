package com.sellerex.xinxun.utils;

/**
 * Status bar tint helper; MeFragment only declares a field of this type.
 */
public class SystemBarTintManager {
}
