/*
 * Collects everything one load of the hot list produces, so the page can render it in one pass:
 * banners, ad entries, tabs, the page of live anchors and two recommended blocks. The type given
 * to the constructor is compared with three private constants by isInit, isRefresh and isLoadMore,
 * which lets the receiver tell the loads apart. Two setters unwrap container objects and keep only
 * their lists; a null container leaves that field null.
 */
package com.zalveren.miaolive.model;

import com.tg.base.model.AdInfo;
import com.tg.base.model.Advertisement;
import com.tg.base.model.Anchor;
import com.tg.base.model.HomeTab;
import com.tg.base.model.PageList;
import com.tg.base.model.HomeTab;
import java.util.List;

/**
 * What the hot list page shows after one load; type tells which load it came from
 * (1 the first load, 2 a pull-to-refresh, 3 a load-more; see HotAnchorVM).
 */
public class HotAnchorData {

    /**
     * The constants are private, so callers pass the bare numbers to the constructor. The
     * no-argument constructor leaves type 0, which matches none of the three checks.
     */
    private static final int TYPE_INIT = 1;
    private static final int TYPE_REFRESH = 2;
    private static final int TYPE_LOAD_MORE = 3;

    private List<Advertisement> advertisements;
    private List<Anchor> hotAnchor;
    /**
     * HomeTab here is com.tg.base.model.HomeTab, because a single-type import takes precedence
     * over a class of the same name in this package. Generic lists are invariant, so a List of
     * this package's HomeTab subclass cannot be passed to setHomeTabs without a conversion.
     */
    private List<HomeTab> homeTabs;
    private List<RecommendedAnchor> anchorMaoYin;
    private List<Anchor> hotRecAnchor;
    private List<AdInfo> adInfoList;
    private int type;

    public HotAnchorData() {
    }

    public HotAnchorData(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isInit() {
        return type == TYPE_INIT;
    }

    public boolean isRefresh() {
        return type == TYPE_REFRESH;
    }

    public boolean isLoadMore() {
        return type == TYPE_LOAD_MORE;
    }

    /**
     * True when this load brought no live anchors.
     */
    public boolean isEmpty() {
        // Only hotAnchor decides emptiness. A load that brought banners or tabs but no anchors
        // still counts as empty.
        return hotAnchor == null || hotAnchor.isEmpty();
    }

    public List<Advertisement> getAdvertisements() {
        return advertisements;
    }

    public void setAdvertisements(List<Advertisement> advertisements) {
        this.advertisements = advertisements;
    }

    public List<Anchor> getHotAnchor() {
        return hotAnchor;
    }

    /**
     * Keeps the anchors of one page of the live list.
     */
    public void setHotAnchor(PageList<Anchor> pageList) {
        // Keeps only the list and drops the rest of the page object. A null page leaves hotAnchor
        // null, which isEmpty treats as empty.
        this.hotAnchor = pageList == null ? null : pageList.getList();
    }

    public List<HomeTab> getHomeTabs() {
        return homeTabs;
    }

    public void setHomeTabs(List<HomeTab> homeTabs) {
        this.homeTabs = homeTabs;
    }

    /**
     * Recommended anchors to enter on a new user's first visit; never null.
     */
    public List<RecommendedAnchor> getAnchorMaoYin() {
        // When the field is null, each call returns a new empty ArrayList that is not stored.
        // Items added to that list are lost, and the field stays null.
        return anchorMaoYin == null ? new java.util.ArrayList<>() : anchorMaoYin;
    }

    public void setAnchorMaoYin(List<RecommendedAnchor> anchorMaoYin) {
        this.anchorMaoYin = anchorMaoYin;
    }

    public List<Anchor> getHotRecAnchor() {
        return hotRecAnchor;
    }

    /**
     * Keeps the rooms of the recommended block shown beside the banner.
     */
    public void setHotRecAnchor(HotRecAnchor hotRecAnchor) {
        // Stores only roomList, like setHotAnchor. A null argument and a null roomList both leave
        // the field null.
        this.hotRecAnchor = hotRecAnchor == null ? null : hotRecAnchor.getRoomList();
    }

    public List<AdInfo> getAdInfoList() {
        return adInfoList;
    }

    public void setAdInfoList(List<AdInfo> adInfoList) {
        this.adInfoList = adInfoList;
    }
}
