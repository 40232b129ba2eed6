package com.sellerex.xinxun.module.index.entity;

/**
 * 按聊天账号查询的店铺信息
 */
public class ShopBaseBean {
}
