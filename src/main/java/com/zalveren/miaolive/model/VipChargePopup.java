/*
 * A serializable pair of an int type code and a charge-info string. Both have setters, so an
 * instance can be built in code as well as parsed from JSON.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class VipChargePopup implements java.io.Serializable {

    private int type;
    private String chargeinfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChargeinfo() {
        return chargeinfo;
    }

    public void setChargeinfo(String chargeinfo) {
        this.chargeinfo = chargeinfo;
    }
}
