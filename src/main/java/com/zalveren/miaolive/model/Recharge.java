package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Recharge {

    private String channelStr;
    private int cash;
    private String skuDetails;

    public String getChannelStr() {
        return channelStr;
    }

    public int getCash() {
        return cash;
    }

    public String getSkuDetails() {
        return skuDetails;
    }
}
