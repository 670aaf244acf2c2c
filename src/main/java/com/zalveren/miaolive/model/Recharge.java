/*
 * Each entry carries a channel string and an int cash amount from the reply, and the page attaches
 * labels and a store item afterwards through setters. Because those three fields are transient,
 * Gson skips them: a freshly parsed entry has them null, and serializing an entry drops them.
 */
package com.zalveren.miaolive.model;

import com.android.billingclient.api.SkuDetails;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name. The recharge page adds
 * the store's price and description labels and the store item (not from the JSON, so transient).
 */
public class Recharge {

    private String channelStr;
    private int cash;
    private transient String cashView;
    private transient String virtualCashView;
    /**
     * The Google Play Billing SkuDetails for this entry; null until setSkuDetails is called.
     */
    private transient SkuDetails skuDetails;

    public String getChannelStr() {
        return channelStr;
    }

    public int getCash() {
        return cash;
    }

    public void setChannelStr(String channelStr) {
        this.channelStr = channelStr;
    }

    public String getCashView() {
        return cashView;
    }

    public void setCashView(String cashView) {
        this.cashView = cashView;
    }

    public String getVirtualCashView() {
        return virtualCashView;
    }

    public void setVirtualCashView(String virtualCashView) {
        this.virtualCashView = virtualCashView;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }
}
