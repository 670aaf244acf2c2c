/*
 * Caches the server's gift list and tab lists in a lazily made singleton and derives per-tab gift
 * maps from them. loadGifts subscribes to LiveApi.getGiftList. onGiftsLoaded then copies every
 * list, builds the default map and rebuilds the mode 1 and 2 maps in one synchronized step.
 * Readers go through synchronized getters, and several public names are plain aliases of one
 * method. onCacheCleared empties everything and starts a new load; until that load finishes, the
 * lists and maps are empty and findGift returns null.
 */
package com.zalveren.miaolive.manager;

import android.content.Context;

import com.tg.base.common.RxHttpFactory;
import com.tg.base.model.HomeTab;
import com.zalveren.miaolive.model.BlindBox;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftList;
import com.zalveren.miaolive.model.PwdRoomGiftTime;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.UrlConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The gift list and its tabs, loaded once (loadGifts) and shared by the gift panels. A gift sits
 * under a tab when its tabid, or one of its tabIds, is the tab's id. The live room uses the default
 * tabs; the multi-person rooms (mode or send type 1) and voice rooms (2) have their own tabs, whose
 * maps are kept once built.
 */
public class GiftManager {

    private static GiftManager instance;

    /**
     * Each list is replaced, never edited, on load or clear, so a list handed out earlier keeps
     * its old contents.
     */
    private List<Gift> gifts = new ArrayList<>();
    private List<HomeTab> tabs = new ArrayList<>();
    private List<HomeTab> jyTabs = new ArrayList<>();
    private List<HomeTab> voiceTabs = new ArrayList<>();
    private LinkedHashMap<HomeTab, List<Gift>> defaultGiftMap = new LinkedHashMap<>();
    /**
     * A load fills only keys 1 and 2; other keys come only from buildGiftMap calls. An absent mode
     * gives null.
     */
    private final Map<Integer, LinkedHashMap<HomeTab, List<Gift>>> modeGiftMaps = new LinkedHashMap<>();
    private BlindBox blindBox;
    /**
     * The running load. Null or disposed means loadGifts may start a new one.
     */
    private Disposable loading;

    public static synchronized GiftManager getInstance() {
        if (instance == null) {
            instance = new GiftManager();
        }
        return instance;
    }

    public static GiftManager getInstance(Context context) {
        return getInstance();
    }

    public static GiftManager getGiftManager() {
        return getInstance();
    }

    private GiftManager() {
    }

    /** Loads the gift list and tabs from the server, unless a load is already running. */
    public synchronized void loadGifts() {
        // RxJava disposes a subscription once it completes or fails, so a later call loads again.
        if (loading != null && !loading.isDisposed()) {
            return;
        }
        // Errors are only printed, so a failed load leaves the cached lists as they were.
        loading = LiveApi.getGiftList().subscribe(this::onGiftsLoaded, Throwable::printStackTrace);
    }

    private synchronized void onGiftsLoaded(GiftList giftList) {
        // A null list from the server becomes an empty one; otherwise it is copied, so later edits
        // to giftList do not reach the cache.
        gifts = giftList.getGiftList() == null ? new ArrayList<>() : new ArrayList<>(giftList.getGiftList());
        tabs = giftList.getTabList() == null ? new ArrayList<>() : new ArrayList<>(giftList.getTabList());
        jyTabs = giftList.getJyTabList() == null ? new ArrayList<>() : new ArrayList<>(giftList.getJyTabList());
        voiceTabs = giftList.getVoiceTabList() == null ? new ArrayList<>() : new ArrayList<>(giftList.getVoiceTabList());
        defaultGiftMap = buildGiftMapByTabs(tabs, gifts);
        // The map is cleared first, so maps that buildGiftMap calls made for other modes do not
        // outlive a reload.
        modeGiftMaps.clear();
        // The three-argument buildGiftMap already stores the map under the mode; this put writes
        // the same map again.
        modeGiftMaps.put(1, buildGiftMap(gifts, jyTabs, 1));
        modeGiftMaps.put(2, buildGiftMap(gifts, voiceTabs, 2));
    }

    /** The gift animations on disk were deleted: the list is loaded again on next use. */
    public synchronized void onCacheCleared() {
        gifts = new ArrayList<>();
        tabs = new ArrayList<>();
        jyTabs = new ArrayList<>();
        voiceTabs = new ArrayList<>();
        defaultGiftMap = new LinkedHashMap<>();
        modeGiftMaps.clear();
        // The load starts at once, not on first read. If a load is still running, no new one
        // starts, and the running load's result refills the cache.
        loadGifts();
    }

    // ------------------------------------------------------------------ lists and tabs

    public synchronized List<Gift> getGiftList() {
        // A read-only view of the current list. After a reload it still shows the old list, since
        // the field is swapped rather than changed.
        return Collections.unmodifiableList(gifts);
    }

    public List<Gift> getGifts() {
        return getGiftList();
    }

    /** The live room's tabs; with onlyFilled, only the tabs that hold gifts. */
    public synchronized List<HomeTab> getTabs(boolean onlyFilled) {
        if (!onlyFilled) {
            return new ArrayList<>(tabs);
        }
        // Example: tabs A, B, C, where only A and C hold gifts, give [A, C] in that order.
        return new ArrayList<>(defaultGiftMap.keySet());
    }

    public synchronized LinkedHashMap<HomeTab, List<Gift>> getDefaultGiftMap() {
        // The live map itself is returned, not a copy, so callers share it with this cache.
        return defaultGiftMap;
    }

    public LinkedHashMap<HomeTab, List<Gift>> getGiftMap() {
        return getDefaultGiftMap();
    }

    /** The map of a room mode: 0 live room, 1 multi-person room, 2 voice room. */
    public synchronized LinkedHashMap<HomeTab, List<Gift>> getGiftMapByMode(int mode) {
        if (mode == 0) {
            return defaultGiftMap;
        }
        // Null for a mode that was never built, including 1 and 2 before the first load or after
        // onCacheCleared.
        return modeGiftMaps.get(mode);
    }

    public LinkedHashMap<HomeTab, List<Gift>> getGiftMapByType(int sendType) {
        return getGiftMapByMode(sendType);
    }

    /** Tab by tab, in the tabs' order; a tab without gifts is left out. */
    public LinkedHashMap<HomeTab, List<Gift>> buildGiftMapByTabs(List<HomeTab> tabList, List<Gift> giftList) {
        LinkedHashMap<HomeTab, List<Gift>> map = new LinkedHashMap<>();
        // A null input gives an empty map, not null.
        if (tabList == null || giftList == null) {
            return map;
        }
        for (HomeTab tab : tabList) {
            List<Gift> tabGifts = new ArrayList<>();
            for (Gift gift : giftList) {
                // Each tab scans every gift, so a gift with several tabIds appears under each
                // matching tab. Example: a gift with tabid 3 and tabIds [5] lands under both tab 3
                // and tab 5.
                if (isInTab(gift, tab.getTabid())) {
                    tabGifts.add(gift);
                }
            }
            if (!tabGifts.isEmpty()) {
                map.put(tab, tabGifts);
            }
        }
        return map;
    }

    /**
     * The arguments come in the opposite order to the three-argument buildGiftMap, which takes the
     * gifts first.
     */
    public LinkedHashMap<HomeTab, List<Gift>> buildGiftMap(List<HomeTab> tabList, List<Gift> giftList) {
        return buildGiftMapByTabs(tabList, giftList);
    }

    /** The map for a room mode (1 multi-person, 2 voice), kept for getGiftMapByMode. */
    public synchronized LinkedHashMap<HomeTab, List<Gift>> buildGiftMap(List<Gift> giftList, List<HomeTab> tabList, int mode) {
        LinkedHashMap<HomeTab, List<Gift>> map = buildGiftMapByTabs(tabList, giftList);
        modeGiftMaps.put(mode, map);
        return map;
    }

    public LinkedHashMap<HomeTab, List<Gift>> buildTypeGiftMap(List<Gift> giftList, List<HomeTab> tabList, int sendType) {
        return buildGiftMap(giftList, tabList, sendType);
    }

    private static boolean isInTab(Gift gift, int tabId) {
        // The single tabid is checked first, and tabIds only when it differs. A null tabIds means
        // no other tabs.
        if (gift.getTabid() == tabId) {
            return true;
        }
        List<Integer> tabIds = gift.getTabIds();
        return tabIds != null && tabIds.contains(tabId);
    }

    // ------------------------------------------------------------------ single gifts

    /** Null when the gift is not in the list. */
    public synchronized Gift findGift(int giftId) {
        // A linear search; if ids repeat, the first gift with the id wins.
        for (Gift gift : gifts) {
            if (gift.getGiftId() == giftId) {
                return gift;
            }
        }
        return null;
    }

    public Gift getGift(int giftId) {
        return findGift(giftId);
    }

    public Gift getGiftById(int giftId) {
        return findGift(giftId);
    }

    /** A gift that costs nothing. */
    public boolean isFreeGift(int giftId) {
        Gift gift = findGift(giftId);
        return gift != null && gift.getPrice() == 0;
    }

    /** A full-screen (SVGA) gift, whose effect is shown even when gift effects are turned off. */
    public boolean isAlwaysShow(int giftId) {
        Gift gift = findGift(giftId);
        return gift != null && gift.isSvgaGift();
    }

    /** Full-screen and package gifts are sent one kind at a time. */
    public boolean isMultiSelectBlocked(int giftId) {
        Gift gift = findGift(giftId);
        // Unlike the checks above, an unknown id counts as blocked.
        return gift == null || gift.isSvgaGift() || gift.isPackageGift();
    }

    // ------------------------------------------------------------------ blind box and locked rooms

    public BlindBox getBlindBox() {
        // blindBox is set from outside; loads and onCacheCleared never touch it.
        return blindBox;
    }

    public void setBlindBox(BlindBox blindBox) {
        this.blindBox = blindBox;
    }

    /** The gifts that buy time in a locked room, and the amounts of time they buy. */
    public Observable<PwdRoomGiftTime> getPwdRoomGiftTime() {
        // Each call builds a new request; nothing is cached.
        return RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/PwdRoom/GetGiftTime"))
                .b(PwdRoomGiftTime.class);
    }
}
