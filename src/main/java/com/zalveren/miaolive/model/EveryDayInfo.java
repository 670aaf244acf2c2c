/*
 * Holds one entry of a day-by-day list: a number, a sign state, a price, a description text and an
 * icon URL. Every field has a setter, so the app can change an entry, for example its signState,
 * after loading it.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class EveryDayInfo {

    private int num;
    private int signState;
    private int price;
    /**
     * instrude keeps this spelling so that it matches its JSON key; renaming the field would stop
     * Gson from filling it.
     */
    private String instrude;
    private String iconUrl;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSignState() {
        return signState;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getInstrude() {
        return instrude;
    }

    public void setInstrude(String instrude) {
        this.instrude = instrude;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
