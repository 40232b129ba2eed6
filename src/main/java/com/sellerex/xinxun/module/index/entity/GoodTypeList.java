/*
 * Response holding a result string and a list of goods types, each only a name; the getter returns
 * the stored list itself.
 */
package com.sellerex.xinxun.module.index.entity;

import java.util.List;

/**
 * 商品类型列表
 */
public class GoodTypeList {
    private String result;
    private List<GoodTypeListBean> goodTypeList;

    public String getResult() {
        return result;
    }

    public List<GoodTypeListBean> getGoodTypeList() {
        return goodTypeList;
    }

    public static class GoodTypeListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
