package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class GiftList {

    private String giftList;
    private String tabList;
    private String jyTabList;
    private String voiceTabList;

    public String getGiftList() {
        return giftList;
    }

    public String getTabList() {
        return tabList;
    }

    public String getJyTabList() {
        return jyTabList;
    }

    public String getVoiceTabList() {
        return voiceTabList;
    }
}
