/*
 * Holds six AdInfo lists, one per place: banner, startup, home, room, room pop-up window and home
 * pop-up window. Only getters are offered, and any list that is never set stays null, so readers
 * must check before iterating.
 */
package com.zalveren.miaolive.model;

import com.tg.base.model.AdInfo;
import java.util.List;

/**
 * Every advertisement list of the app, by place.
 */
public class AdListData {

    private List<AdInfo> bannerList;
    private List<AdInfo> startupAdList;
    private List<AdInfo> homeAdList;
    private List<AdInfo> roomAdList;
    private List<AdInfo> roomAdWindow;
    private List<AdInfo> homeAdWindow;

    public AdListData() {
    }

    /** An empty result whose banner list is the given one. */
    public AdListData(List<AdInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public List<AdInfo> getBannerList() {
        return bannerList;
    }

    public List<AdInfo> getStartupAdList() {
        return startupAdList;
    }

    public List<AdInfo> getHomeAdList() {
        return homeAdList;
    }

    public List<AdInfo> getRoomAdList() {
        return roomAdList;
    }

    public List<AdInfo> getRoomAdWindow() {
        return roomAdWindow;
    }

    public List<AdInfo> getHomeAdWindow() {
        return homeAdWindow;
    }
}
