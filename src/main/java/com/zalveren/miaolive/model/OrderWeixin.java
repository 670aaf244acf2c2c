/*
 * Holds the strings an order reply carries: merchant id, pay id, nonce, timestamp and sign. The
 * timestamp is kept as a String, and there are no setters, so every value stays as parsed.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class OrderWeixin {

    private String mchId;
    private String payId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getMchId() {
        return mchId;
    }

    public String getPayId() {
        return payId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
