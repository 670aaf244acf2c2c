package com.zalveren.miaolive.model;

import com.tg.base.model.AdInfo;
import com.tg.base.model.Advertisement;
import com.tg.base.model.Anchor;
import java.util.List;

/**
 * What the hot list page shows after one load; type tells which load it came from.
 */
public class HotAnchorData {

    private boolean loadMore;
    private boolean empty;
    private List<Advertisement> advertisements;
    private List<Anchor> hotAnchor;
    private boolean init;
    private List<HomeTab> homeTabs;
    private boolean refresh;
    private List<Anchor> anchorMaoYin;
    private List<Anchor> hotRecAnchor;
    private List<AdInfo> adInfoList;
    private int type;

    public HotAnchorData() {
    }

    public HotAnchorData(int type) {
        this.type = type;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public boolean isEmpty() {
        return empty;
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

    public void setHotAnchor(List<Anchor> hotAnchor) {
        this.hotAnchor = hotAnchor;
    }

    public boolean isInit() {
        return init;
    }

    public List<HomeTab> getHomeTabs() {
        return homeTabs;
    }

    public void setHomeTabs(List<HomeTab> homeTabs) {
        this.homeTabs = homeTabs;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public List<Anchor> getAnchorMaoYin() {
        return anchorMaoYin;
    }

    public void setAnchorMaoYin(List<Anchor> anchorMaoYin) {
        this.anchorMaoYin = anchorMaoYin;
    }

    public List<Anchor> getHotRecAnchor() {
        return hotRecAnchor;
    }

    public void setHotRecAnchor(List<Anchor> hotRecAnchor) {
        this.hotRecAnchor = hotRecAnchor;
    }

    public List<AdInfo> getAdInfoList() {
        return adInfoList;
    }

    public void setAdInfoList(List<AdInfo> adInfoList) {
        this.adInfoList = adInfoList;
    }
}
