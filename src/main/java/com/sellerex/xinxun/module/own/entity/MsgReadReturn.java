/*
 * Holds a single read flag, xtYd, with a getter, a setter and a toString that prints it.
 */
package com.sellerex.xinxun.module.own.entity;

public class MsgReadReturn {

    private boolean xtYd;

    public boolean isXtYd() {
        return xtYd;
    }

    public void setXtYd(boolean xtYd) {
        this.xtYd = xtYd;
    }

    @Override
    public String toString() {
        return "MsgReadReturn{" +
                "xtYd=" + xtYd +
                '}';
    }
}
