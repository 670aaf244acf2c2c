package com.zalveren.miaolive.third.pay;

/**
 * Payment channels; tags order events so handlers pick the matching strategy.
 */
public enum PayType {
    ALIPAY, WEIXIN, HEEPAY, GOOGLE
}
