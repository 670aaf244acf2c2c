/*
 * Holds the gift catalogue response. Each list is null when its JSON key is missing, since none
 * has an initializer. The getters return the lists themselves, so changes made through a getter
 * change this object.
 */
package com.zalveren.miaolive.model;

import com.tg.base.model.HomeTab;
import java.util.List;

/**
 * The gift catalogue (or the user's package): the gifts and the tabs that group them, one tab
 * list for the live room, one for the multiplayer (jy) room and one for the voice room. Gson
 * fills the fields from the JSON keys of the same name.
 */
public class GiftList {

    private List<Gift> giftList;
    private List<HomeTab> tabList;
    private List<HomeTab> jyTabList;
    private List<HomeTab> voiceTabList;

    public List<Gift> getGiftList() {
        return giftList;
    }

    public List<HomeTab> getTabList() {
        return tabList;
    }

    public List<HomeTab> getJyTabList() {
        return jyTabList;
    }

    public List<HomeTab> getVoiceTabList() {
        return voiceTabList;
    }
}
