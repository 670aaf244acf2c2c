/*
 * Parcelable row model shared by several lists. It carries a live room's fields and, for other row
 * kinds, one attached object or local marker; getItemType derives the adapter view type from which
 * of these is set. The Multiplay, VoiceItem, Advertisement and AdInfo constructors copy the
 * source's ids, and for rooms also the name, picture and stream, so every kind can be checked with
 * isLegal and opened the same way. writeToParcel and the Parcel constructor must keep the same
 * field order, and CREATOR rebuilds a row from a Parcel.
 */
package com.tg.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.tg.base.base.MultiTypeItem;

import java.util.List;

/**
 * 主播 (a live room). One row of the hot, follow and nearby lists, where it can also stand for a
 * multiplayer room, a voice room, an ad, a home tab, the separator before the recommended rooms
 * (localStringType -1) or the empty placeholder (localEmptyType 1); getItemType tells which.
 * In the family list it is a leaf under its family.
 */
public class Anchor extends BaseNode implements MultiTypeItem, Parcelable {
    /**
     * roomId, serverId and userIdx together identify the room to enter; see isLegal.
     */
    private int roomId;
    private int serverId;
    private int userIdx;
    private String userId;
    private String anchorName;
    private String familyName;
    private String bigPic;
    private String smallPic;
    private String icon;
    private String flv;
    private String area;
    private String nationFlag;
    private String sign;
    private int gender;
    private int anchorLevel;
    private int starLevel;
    private int isSign;
    private int newFlag;
    private int gameid;
    private int totalNum;
    private int distance;
    private int lianMaiStatus;
    private boolean hasPwd;
    private LabelVo labelVo;

    // Set on the client when the row stands for something other than a plain live room.
    private Multiplay multiplay;
    private VoiceItem voiceItem;
    private Advertisement advertisement;
    private HomeTab homeTab;
    private boolean liveManager;
    /**
     * -1 marks the separator row; any other value, including the default 0, leaves the row to the
     * later checks in getItemType.
     */
    private int localStringType;
    /**
     * 1 marks the empty placeholder, and it wins over every other marker or attached object in
     * getItemType.
     */
    private int localEmptyType;

    /**
     * Empty row for deserialisation and setters; with no marker or attached object set, it reports
     * item type 0, a plain live room.
     */
    public Anchor() {
    }

    /**
     * multiplay must not be null. The row reports item type 1 because multiplay is set; userIdx is
     * not copied and stays 0, so isLegal is false unless setUserIdx is called.
     */
    public Anchor(Multiplay multiplay) {
        this.multiplay = multiplay;
        this.roomId = multiplay.getRoomid();
        this.serverId = multiplay.getServerid();
        this.anchorName = multiplay.getRoomName();
        this.bigPic = multiplay.getRoomPic();
        this.flv = multiplay.getFlv();
    }

    /**
     * voiceItem must not be null. Makes the same copy as the Multiplay constructor and gives item
     * type 2; userIdx likewise stays 0.
     */
    public Anchor(VoiceItem voiceItem) {
        this.voiceItem = voiceItem;
        this.roomId = voiceItem.getRoomId();
        this.serverId = voiceItem.getServerId();
        this.anchorName = voiceItem.getRoomName();
        this.bigPic = voiceItem.getRoomPic();
        this.flv = voiceItem.getFlv();
    }

    /**
     * advertisement must not be null. Only the three ids that isLegal checks are copied; the
     * advertisement field itself is not kept, so getItemType returns 0 for this row unless
     * setAdvertisement is also called.
     */
    public Anchor(Advertisement advertisement) {
        this.roomId = advertisement.getRoomid();
        this.serverId = advertisement.getServerid();
        this.userIdx = advertisement.getUseridx();
    }

    /**
     * adInfo must not be null. Copies the same three ids from an AdInfo and keeps no reference to
     * it, so the row's item type is decided by the other fields alone.
     */
    public Anchor(AdInfo adInfo) {
        this.roomId = adInfo.getRoomId();
        this.serverId = adInfo.getServerId();
        this.userIdx = adInfo.getUserIdx();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a missing or swapped read
     * shifts every later field and corrupts the row.
     */
    protected Anchor(Parcel in) {
        roomId = in.readInt();
        serverId = in.readInt();
        userIdx = in.readInt();
        userId = in.readString();
        anchorName = in.readString();
        familyName = in.readString();
        bigPic = in.readString();
        smallPic = in.readString();
        icon = in.readString();
        flv = in.readString();
        area = in.readString();
        nationFlag = in.readString();
        sign = in.readString();
        gender = in.readInt();
        anchorLevel = in.readInt();
        starLevel = in.readInt();
        isSign = in.readInt();
        newFlag = in.readInt();
        gameid = in.readInt();
        totalNum = in.readInt();
        distance = in.readInt();
        lianMaiStatus = in.readInt();
        // Booleans are stored as one byte each, and any non-zero byte reads back as true.
        hasPwd = in.readByte() != 0;
        // A Parcelable member needs a class loader that can find its class, so LabelVo's and
        // HomeTab's own loaders are passed.
        labelVo = in.readParcelable(LabelVo.class.getClassLoader());
        // Multiplay, VoiceItem and Advertisement travel as Serializable, so Java serialisation
        // copies their whole object graph, such as Multiplay's list of Pic.
        multiplay = (Multiplay) in.readSerializable();
        voiceItem = (VoiceItem) in.readSerializable();
        advertisement = (Advertisement) in.readSerializable();
        homeTab = in.readParcelable(HomeTab.class.getClassLoader());
        liveManager = in.readByte() != 0;
        localStringType = in.readInt();
        localEmptyType = in.readInt();
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFlv() {
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getNationFlag() {
        return nationFlag;
    }

    public void setNationFlag(String nationFlag) {
        this.nationFlag = nationFlag;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getLianMaiStatus() {
        return lianMaiStatus;
    }

    public void setLianMaiStatus(int lianMaiStatus) {
        this.lianMaiStatus = lianMaiStatus;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public LabelVo getLabelVo() {
        return labelVo;
    }

    public void setLabelVo(LabelVo labelVo) {
        this.labelVo = labelVo;
    }

    public Multiplay getMultiplay() {
        return multiplay;
    }

    public void setMultiplay(Multiplay multiplay) {
        this.multiplay = multiplay;
    }

    public VoiceItem getVoiceItem() {
        return voiceItem;
    }

    public void setVoiceItem(VoiceItem voiceItem) {
        this.voiceItem = voiceItem;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public HomeTab getHomeTab() {
        return homeTab;
    }

    public void setHomeTab(HomeTab homeTab) {
        this.homeTab = homeTab;
    }

    public boolean isLiveManager() {
        return liveManager;
    }

    public void setLiveManager(boolean liveManager) {
        this.liveManager = liveManager;
    }

    public int getLocalStringType() {
        return localStringType;
    }

    public void setLocalStringType(int localStringType) {
        this.localStringType = localStringType;
    }

    public int getLocalEmptyType() {
        return localEmptyType;
    }

    public void setLocalEmptyType(int localEmptyType) {
        this.localEmptyType = localEmptyType;
    }

    /**
     * 0 live room, 1 multiplayer room, 2 voice room, 3 ad, 4 home tab, 5 the separator before
     * the recommended rooms, 6 the empty placeholder.
     */
    @Override
    public int getItemType() {
        // Checked in this order and the first match wins: a row with both multiplay and
        // advertisement set reports 1, and a placeholder reports 6 whatever else it holds.
        if (localEmptyType == 1) {
            return 6;
        }
        if (isLocalStringType()) {
            return 5;
        }
        if (multiplay != null) {
            return 1;
        }
        if (voiceItem != null) {
            return 2;
        }
        if (advertisement != null) {
            return 3;
        }
        if (homeTab != null) {
            return 4;
        }
        return 0;
    }

    /**
     * True for the separator row that fillData puts before the recommended rooms.
     */
    public boolean isLocalStringType() {
        return localStringType == -1;
    }

    public boolean isAdvertisement() {
        return advertisement != null;
    }

    /**
     * A room can be entered only with its room, server and anchor ids.
     */
    public boolean isLegal() {
        // Example: roomId 12, serverId 3 and userIdx 0 give false; every id must be at least 1.
        return roomId > 0 && serverId > 0 && userIdx > 0;
    }

    /**
     * Only plain live rooms take part in the room slider.
     */
    public boolean isLoopRoomType() {
        // A row built from a Multiplay or VoiceItem, one holding a HomeTab, and a separator or
        // placeholder row all have a type other than 0 and are left out.
        return getItemType() == 0;
    }

    /**
     * An anchor is a leaf of the family list.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
        return 0;
    }

    // The write order must match the read order of Anchor(Parcel).
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roomId);
        dest.writeInt(serverId);
        dest.writeInt(userIdx);
        dest.writeString(userId);
        dest.writeString(anchorName);
        dest.writeString(familyName);
        dest.writeString(bigPic);
        dest.writeString(smallPic);
        dest.writeString(icon);
        dest.writeString(flv);
        dest.writeString(area);
        dest.writeString(nationFlag);
        dest.writeString(sign);
        dest.writeInt(gender);
        dest.writeInt(anchorLevel);
        dest.writeInt(starLevel);
        dest.writeInt(isSign);
        dest.writeInt(newFlag);
        dest.writeInt(gameid);
        dest.writeInt(totalNum);
        dest.writeInt(distance);
        dest.writeInt(lianMaiStatus);
        dest.writeByte((byte) (hasPwd ? 1 : 0));
        dest.writeParcelable(labelVo, flags);
        dest.writeSerializable(multiplay);
        dest.writeSerializable(voiceItem);
        dest.writeSerializable(advertisement);
        // homeTab is written with the same flags, so its own writeToParcel runs nested inside this
        // one; a null member is written as null and read back as null.
        dest.writeParcelable(homeTab, flags);
        dest.writeByte((byte) (liveManager ? 1 : 0));
        // The two local markers travel too, so a separator or placeholder row keeps its item type
        // after unparcelling.
        dest.writeInt(localStringType);
        dest.writeInt(localEmptyType);
    }

    /**
     * Android looks up this static field named CREATOR to rebuild Anchor objects and arrays from a
     * Parcel.
     */
    public static final Creator<Anchor> CREATOR = new Creator<Anchor>() {
        @Override
        public Anchor createFromParcel(Parcel in) {
            return new Anchor(in);
        }

        @Override
        public Anchor[] newArray(int size) {
            return new Anchor[size];
        }
    };
}
