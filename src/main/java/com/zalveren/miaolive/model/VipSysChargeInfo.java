/*
 * An int type code plus three generic int parameters, para1 to para3, each with a getter and
 * setter. The class attaches no meaning to the parameters and does not check them against the
 * type.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class VipSysChargeInfo {

    private int type;
    private int para1;
    private int para2;
    private int para3;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPara1() {
        return para1;
    }

    public void setPara1(int para1) {
        this.para1 = para1;
    }

    public int getPara2() {
        return para2;
    }

    public void setPara2(int para2) {
        this.para2 = para2;
    }

    public int getPara3() {
        return para3;
    }

    public void setPara3(int para3) {
        this.para3 = para3;
    }
}
