/*
 * Mutable pair of an untyped order and its PayType, filled through setters; since order is an
 * Object, a receiver casts it according to type, and a mismatch shows only at that cast.
 */
package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.third.pay.PayType;

/**
 * An order fetched from the server, tagged with the channel that pays it (an OrderAlipay for
 * ALIPAY, an OrderWeixin for WEIXIN).
 */
public class EventOrder {

    private Object order;
    private PayType type;

    public Object getOrder() {
        return order;
    }

    public void setOrder(Object order) {
        this.order = order;
    }

    public PayType getType() {
        return type;
    }

    public void setType(PayType type) {
        this.type = type;
    }
}
