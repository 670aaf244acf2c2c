package com.zalveren.miaolive.model.event;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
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
}
