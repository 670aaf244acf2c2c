/*
 * Describes a gift in two roles. One is an entry of the gift catalogue, filled by Gson. The other
 * is a gift that was sent, built from a socket message body or through setters. It also carries
 * selection flags, and it travels between components as a Parcelable. writeToParcel and the Parcel
 * constructor mirror each other field by field, and clone reuses that pair to make a copy.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.struct.StructReader;
import java.io.Serializable;
import java.util.List;

/**
 * A gift: an entry of the gift list (Gson) or a received gift message.
 */
public class Gift implements Parcelable {

    private int fromUserIdx;
    private String fromName;
    private int fromLevel;
    private int fromGrandLevel;
    private int toUserIdx;
    private String toName;
    private int giftId;
    /**
     * count is filled both by Gson and by the byte constructor at offset 12; num is a separate
     * field and is not derived from it.
     */
    private int count;
    private int giftType;
    private String name;
    private String unit;
    private boolean packageGift;
    private int num;
    /**
     * select and autoSelect are changed in code through setters; they are written to the parcel,
     * so a clone keeps them.
     */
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
    private List<Integer> tabIds;
    private String url;
    /**
     * videoChatSeatInfo has no setter here and is parcelled through its own writeToParcel, so
     * VideoChatSeatInfo must stay Parcelable.
     */
    private VideoChatSeatInfo videoChatSeatInfo;

    /**
     * Gson and code that fills a gift through setters use this empty constructor; every field
     * starts at its default.
     */
    public Gift() {
    }

    /**
     * A voice room gift message (31023). Same layout as the one sent with sendMsg(31023, ...):
     * from idx, to idx, gift id, count, gift type and two more ints (0 to 27), then the sender's
     * 256-byte head url at 28.
     */
    public Gift(byte[] body) {
        // Ints are read in 4-byte steps: offsets 0, 4, 8, 12 and 16 give sender, receiver, gift
        // id, count and type, and the ints at 20 and 24 are not read. Names, levels, price and
        // icons keep their defaults (null or 0), so a caller that needs fromName or toName sets
        // them afterwards.
        fromUserIdx = StructReader.readInt(body, 0);
        toUserIdx = StructReader.readInt(body, 4);
        giftId = StructReader.readInt(body, 8);
        count = StructReader.readInt(body, 12);
        giftType = StructReader.readInt(body, 16);
        // The head url field spans 256 bytes from offset 28, ending at byte 284.
        headUrl = StructReader.readString(body, 28, 256);
    }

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

    /** The same flag as isPackageGift, under the name Kotlin callers use (gift.packageGift). */
    public boolean getPackageGift() {
        return packageGift;
    }

    public void setPackageGift(boolean packageGift) {
        this.packageGift = packageGift;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelect() {
        return select;
    }

    /** The same flag as isSelect, under the name Kotlin callers use (gift.select). */
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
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

    /** The same flag as isAutoSelect, under the name Kotlin callers use (gift.autoSelect). */
    public boolean getAutoSelect() {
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

    /**
     * reward has no setter; only Gson and the parcel set it.
     */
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

    /**
     * tabid has a setter, while tabIds comes only from JSON or the parcel; neither is derived from
     * the other.
     */
    public int getTabid() {
        return tabid;
    }

    public void setTabid(int tabid) {
        this.tabid = tabid;
    }

    public String getContent() {
        return content;
    }

    /**
     * The list is returned itself, not copied, and is null when the JSON omits it.
     */
    public List<Integer> getTabIds() {
        return tabIds;
    }

    public String getUrl() {
        return url;
    }

    public VideoChatSeatInfo getVideoChatSeatInfo() {
        return videoChatSeatInfo;
    }

    /** A copy of this gift, or null when it cannot be made. */
    public Gift clone() {
        // The copy is made by writing every field to a pooled Parcel, rewinding, and reading it
        // back through the Parcel constructor. The finally block returns the parcel to the pool
        // even if reading throws. Since tabIds and the seat info are rebuilt from the parcel, the
        // copy does not share them with this gift.
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            // Without this rewind, reading would start after the last written byte.
            parcel.setDataPosition(0);
            return new Gift(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Fields are written and read in declaration order. */
    protected Gift(Parcel in) {
        // Each read must match the write at the same position in writeToParcel. One missing or
        // reordered line shifts every later field, so a new field is added at the same place in
        // both methods.
        fromUserIdx = in.readInt();
        fromName = in.readString();
        fromLevel = in.readInt();
        fromGrandLevel = in.readInt();
        toUserIdx = in.readInt();
        toName = in.readString();
        giftId = in.readInt();
        count = in.readInt();
        giftType = in.readInt();
        name = in.readString();
        unit = in.readString();
        // Booleans travel as one byte, 1 or 0; any nonzero byte reads as true.
        packageGift = in.readByte() != 0;
        num = in.readInt();
        select = in.readByte() != 0;
        webpIcon = in.readString();
        hotIcon = in.readString();
        autoSelect = in.readByte() != 0;
        price = in.readInt();
        icon = in.readString();
        reward = in.readByte() != 0;
        headUrl = in.readString();
        nFromPlat = in.readInt();
        pUrl = in.readString();
        giftCartoon = in.readString();
        svgaGift = in.readByte() != 0;
        tabid = in.readInt();
        content = in.readString();
        // writeList tags each element with its type, so the values come back as Integers; a null
        // list is written as length -1 and read back as null.
        tabIds = in.readArrayList(Gift.class.getClassLoader());
        url = in.readString();
        // readParcelable rebuilds the seat info through VideoChatSeatInfo's CREATOR and returns
        // null when null was written.
        videoChatSeatInfo = in.readParcelable(VideoChatSeatInfo.class.getClassLoader());
    }

    /**
     * flags are passed on to the nested seat info so that it is written under the same context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fromUserIdx);
        dest.writeString(fromName);
        dest.writeInt(fromLevel);
        dest.writeInt(fromGrandLevel);
        dest.writeInt(toUserIdx);
        dest.writeString(toName);
        dest.writeInt(giftId);
        dest.writeInt(count);
        dest.writeInt(giftType);
        dest.writeString(name);
        dest.writeString(unit);
        dest.writeByte((byte) (packageGift ? 1 : 0));
        dest.writeInt(num);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeString(webpIcon);
        dest.writeString(hotIcon);
        dest.writeByte((byte) (autoSelect ? 1 : 0));
        dest.writeInt(price);
        dest.writeString(icon);
        dest.writeByte((byte) (reward ? 1 : 0));
        dest.writeString(headUrl);
        dest.writeInt(nFromPlat);
        dest.writeString(pUrl);
        dest.writeString(giftCartoon);
        dest.writeByte((byte) (svgaGift ? 1 : 0));
        dest.writeInt(tabid);
        dest.writeString(content);
        dest.writeList(tabIds);
        dest.writeString(url);
        dest.writeParcelable(videoChatSeatInfo, flags);
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract needs this public static field named CREATOR; it rebuilds a Gift
     * from a parcel and makes arrays for typed array reads.
     */
    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };
}
