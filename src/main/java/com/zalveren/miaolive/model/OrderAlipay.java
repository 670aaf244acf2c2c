/*
 * Holds the reply to an order request: an int price, plus the sign, partner, seller, order id,
 * subject, body and notify strings, all read back as parsed.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class OrderAlipay {

    private int price;
    private String sign;
    private String partner;
    /**
     * The underscored names match the JSON keys exactly, because Gson maps by field name.
     */
    private String seller_id;
    private String orderId;
    private String subject;
    private String body;
    private String notify_url;

    public int getPrice() {
        return price;
    }

    /**
     * Price is the only field with a setter, so it alone can change after parsing.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public String getSign() {
        return sign;
    }

    public String getPartner() {
        return partner;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getNotify_url() {
        return notify_url;
    }
}
