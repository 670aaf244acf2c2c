/*
 * Mutable bind state filled through setters; a new instance reads as unbound with a null number
 * until setBind and setPhoneNum are called.
 */
package com.zalveren.miaolive.model.event;

/**
 * Whether the user's phone is bound now, and to which number.
 */
public class PhoneBindInfo {

    private boolean bind;
    private String phoneNum;

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
