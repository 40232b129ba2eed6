/*
 * Read-only shop row: id, image, name, praise and sales counts, type beside typeName, and distance
 * km.
 */
package com.sellerex.xinxun.module.index.entity;

/**
 * 店铺列表项
 */
public class IndexShopBean {
    private int id;
    private String img;
    private String name;
    private int praises;
    private int sales;
    private String type;
    private String typeName;
    /**
     * km is a String, so any unit or rounding is shown as received rather than computed here.
     */
    private String km;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getPraises() {
        return praises;
    }

    public int getSales() {
        return sales;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getKm() {
        return km;
    }
}
