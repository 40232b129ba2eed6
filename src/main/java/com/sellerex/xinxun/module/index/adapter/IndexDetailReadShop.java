/*
 * Read-only item for a list of other shops: id, image, name, distance text km, praise count and
 * type name, with no setters, so values arrive only by reflective filling.
 */
package com.sellerex.xinxun.module.index.adapter;

/**
 * 看过该店铺的还看过: 店铺项
 */
public class IndexDetailReadShop {
    private int id;
    private String img;
    private String name;
    private String km;
    private int praises;
    private String typeName;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getKm() {
        return km;
    }

    public int getPraises() {
        return praises;
    }

    public String getTypeName() {
        return typeName;
    }
}
