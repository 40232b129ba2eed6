package com.sellerex.xinxun.module.index.entity;

/**
 * 广告的开始/结束时间
 */
public class StartOrEndTimeBean {
}
