/*
 * Wrapper around a list of city entries that each hold only a name; the list stays null if the
 * response has none.
 */
package com.sellerex.xinxun.module.index.entity;

import java.util.List;

/**
 * 城市列表
 */
public class CityBean {
    private List<CityListBean> cityList;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public static class CityListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
