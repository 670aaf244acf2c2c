package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Gift {

    private int fromUserIdx;
    private String fromName;
    private int fromLevel;
    private int fromGrandLevel;
    private int toUserIdx;
    private String toName;
    private int giftId;
    private int count;
    private int giftType;
    private String name;
    private String unit;
    private boolean packageGift;
    private int num;
    private boolean select;
    private String webpIcon;
    private String hotIcon;
    private boolean autoSelect;
    private int price;
    private String icon;
    private boolean reward;
    private String headUrl;
    private int nFromPlat;
    private String pUrl;
    private String giftCartoon;
    private boolean svgaGift;
    private int tabid;
    private String content;
    private String tabIds;
    private String url;
    private String videoChatSeatInfo;

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public void setFromLevel(int fromLevel) {
        this.fromLevel = fromLevel;
    }

    public int getFromGrandLevel() {
        return fromGrandLevel;
    }

    public void setFromGrandLevel(int fromGrandLevel) {
        this.fromGrandLevel = fromGrandLevel;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isPackageGift() {
        return packageGift;
    }

    public void setPackageGift(boolean packageGift) {
        this.packageGift = packageGift;
    }

    public int getNum() {
        return num;
    }

    public boolean isSelect() {
        return select;
    }

    public String getWebpIcon() {
        return webpIcon;
    }

    public String getHotIcon() {
        return hotIcon;
    }

    public void setHotIcon(String hotIcon) {
        this.hotIcon = hotIcon;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public int getPrice() {
        return price;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isReward() {
        return reward;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getnFromPlat() {
        return nFromPlat;
    }

    public String getpUrl() {
        return pUrl;
    }

    public String getGiftCartoon() {
        return giftCartoon;
    }

    public void setGiftCartoon(String giftCartoon) {
        this.giftCartoon = giftCartoon;
    }

    public boolean isSvgaGift() {
        return svgaGift;
    }

    public int getTabid() {
        return tabid;
    }

    public String getContent() {
        return content;
    }

    public String getTabIds() {
        return tabIds;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoChatSeatInfo() {
        return videoChatSeatInfo;
    }
}
