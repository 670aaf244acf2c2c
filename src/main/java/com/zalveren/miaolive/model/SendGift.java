/*
 * Holds a gift send entry: a String type, the gift id, the receiving user and an icon, read
 * through getters only.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class SendGift {

    private String type;
    private int giftid;
    private int touser;
    private String icon;

    public String getType() {
        return type;
    }

    public int getGiftid() {
        return giftid;
    }

    public int getTouser() {
        return touser;
    }

    public String getIcon() {
        return icon;
    }
}
