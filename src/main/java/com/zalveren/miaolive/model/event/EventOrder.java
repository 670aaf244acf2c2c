package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.model.OrderWeixin;
import com.zalveren.miaolive.third.pay.PayType;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class EventOrder {

    private OrderWeixin order;
    private PayType type;

    public OrderWeixin getOrder() {
        return order;
    }

    public void setOrder(OrderWeixin order) {
        this.order = order;
    }

    public PayType getType() {
        return type;
    }

    public void setType(PayType type) {
        this.type = type;
    }
}
