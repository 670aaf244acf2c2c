/*
 * Holds one guard offer with its price, discount and daynum, an info text, a photo, the guard
 * level, a goods id and the ids of the two users. It implements Serializable and every field is a
 * primitive or a String, so the whole object can be written with Java serialization.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class GuardExpireInfo implements java.io.Serializable {

    /**
     * price, discount and daynum are plain ints with no unit shown. No accessor combines them, so
     * a price after discount has to be worked out by the caller.
     */
    private int price;
    private int daynum;
    private String info;
    private String photo;
    private String toUserNickname;
    private int guardlevel;
    /**
     * toUseridx and fromUseridx are spelled with a lower-case idx, unlike toUserIdx in
     * GuardChargeMessage. The JSON keys must use this exact spelling, or the fields stay 0.
     */
    private int toUseridx;
    private int goodsid;
    private int fromUseridx;
    private int discount;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getDaynum() {
        return daynum;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getToUserNickname() {
        return toUserNickname;
    }

    public void setToUserNickname(String toUserNickname) {
        this.toUserNickname = toUserNickname;
    }

    public int getGuardlevel() {
        return guardlevel;
    }

    public void setGuardlevel(int guardlevel) {
        this.guardlevel = guardlevel;
    }

    public int getToUseridx() {
        return toUseridx;
    }

    public void setToUseridx(int toUseridx) {
        this.toUseridx = toUseridx;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public int getFromUseridx() {
        return fromUseridx;
    }

    public void setFromUseridx(int fromUseridx) {
        this.fromUseridx = fromUseridx;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }
}
