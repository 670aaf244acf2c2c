/*
 * Read-only pair of identifiers, bizNo and zimId; there are no setters and no constructor
 * arguments, so both stay null unless filled by reflection.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class ZhimaVerifyInfo {

    private String bizNo;
    private String zimId;

    public String getBizNo() {
        return bizNo;
    }

    public String getZimId() {
        return zimId;
    }
}
