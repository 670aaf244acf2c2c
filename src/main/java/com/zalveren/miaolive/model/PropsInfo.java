package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class PropsInfo {

    private String enterCartoon;
    private String smallCartoon;
    private int mountid;
    private int propsType;

    public String getEnterCartoon() {
        return enterCartoon;
    }

    public String getSmallCartoon() {
        return smallCartoon;
    }

    public int getMountid() {
        return mountid;
    }

    public int getPropsType() {
        return propsType;
    }
}
