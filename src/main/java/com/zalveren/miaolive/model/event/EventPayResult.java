/*
 * Mutable payment outcome: success and msg are filled through setters after construction, and a
 * fresh instance reads as failed with a null message until they are set.
 */
package com.zalveren.miaolive.model.event;

/**
 * The outcome of a payment: success, the text to show (msg), and whether it was a Huawei payment.
 */
public class EventPayResult {

    private boolean success;
    private boolean hwPay;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isHwPay() {
        return hwPay;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
