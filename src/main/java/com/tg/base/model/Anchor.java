package com.tg.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * An entry of the anchor lists: a live anchor, or a multi-person or voice room (multiplay, voiceItem),
 * or an advertisement placed between them. Gson fills it from the list JSON.
 */
public class Anchor implements Parcelable {

    private int roomId;
    private int serverId;
    private int userIdx;
    private boolean legal;
    private Multiplay multiplay;
    private VoiceItem voiceItem;
    private int itemType;
    private boolean loopRoomType;
    private String flv;
    private boolean liveManager;
    private int gameid;
    private String icon;
    private String bigPic;
    private int starLevel;
    private int anchorLevel;
    private int isSign;
    private String anchorName;
    private String familyName;
    private String area;
    private int totalNum;
    private LabelVo labelVo;
    private String nationFlag;
    private boolean hasPwd;
    private int newFlag;
    private double distance;
    private int localStringType;
    private int localEmptyType;
    private Advertisement advertisement;
    private HomeTab homeTab;
    private String smallPic;
    private int gender;
    private String sign;
    private String userId;
    private int lianMaiStatus;
    private int led;
    private int online;
    private String liveFlv;
    private String audioOn;
    private String publicMic;
    private int cashCount;
    private int babyCount;

    public Anchor() {
    }

    /** A multi-person video room shown in an anchor list. */
    public Anchor(Multiplay multiplay) {
        this.multiplay = multiplay;
        this.roomId = multiplay.getRoomid();
        this.serverId = multiplay.getServerid();
        this.anchorName = multiplay.getRoomName();
        this.bigPic = multiplay.getRoomPic();
        this.itemType = 2;
    }

    /** A voice room shown in an anchor list. */
    public Anchor(VoiceItem voiceItem) {
        this.voiceItem = voiceItem;
        this.roomId = voiceItem.getRoomId();
        this.serverId = voiceItem.getServerId();
        this.anchorName = voiceItem.getRoomName();
        this.bigPic = voiceItem.getRoomPic();
        this.itemType = 3;
    }

    /** An advertisement placed in an anchor list; a room advertisement opens its room. */
    public Anchor(Advertisement advertisement) {
        this.advertisement = advertisement;
        this.roomId = advertisement.getRoomid();
        this.bigPic = advertisement.getSmallPic();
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

    public int getItemType() {
        return itemType;
    }

    public String getFlv() {
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public boolean isLiveManager() {
        return liveManager;
    }

    public void setLiveManager(boolean liveManager) {
        this.liveManager = liveManager;
    }

    public int getGameid() {
        return gameid;
    }

    public String getIcon() {
        return icon;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getIsSign() {
        return isSign;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public LabelVo getLabelVo() {
        return labelVo;
    }

    public String getNationFlag() {
        return nationFlag;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public double getDistance() {
        return distance;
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

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getLianMaiStatus() {
        return lianMaiStatus;
    }

    public void setLianMaiStatus(int lianMaiStatus) {
        this.lianMaiStatus = lianMaiStatus;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getLiveFlv() {
        return liveFlv;
    }

    public void setLiveFlv(String liveFlv) {
        this.liveFlv = liveFlv;
    }

    public String getAudioOn() {
        return audioOn;
    }

    public void setAudioOn(String audioOn) {
        this.audioOn = audioOn;
    }

    public String getPublicMic() {
        return publicMic;
    }

    public void setPublicMic(String publicMic) {
        this.publicMic = publicMic;
    }

    public int getCashCount() {
        return cashCount;
    }

    public void setCashCount(int cashCount) {
        this.cashCount = cashCount;
    }

    public int getBabyCount() {
        return babyCount;
    }

    public void setBabyCount(int babyCount) {
        this.babyCount = babyCount;
    }

    /** An anchor with a room to enter (a room id); placeholders and ads have none. */
    public boolean isLegal() {
        return roomId > 0 || userIdx > 0;
    }

    /** A multi-person or voice room rather than a single anchor's live room. */
    public boolean isLoopRoomType() {
        return multiplay != null || voiceItem != null;
    }

    /** A placeholder row that shows a text (localStringType 1) rather than an anchor. */
    public boolean isLocalStringType() {
        return localStringType == 1;
    }

    public boolean isAdvertisement() {
        return advertisement != null;
    }

    /** Fields are written and read in declaration order. */
    protected Anchor(Parcel in) {
        roomId = in.readInt();
        serverId = in.readInt();
        userIdx = in.readInt();
        legal = in.readByte() != 0;
        multiplay = (Multiplay) in.readSerializable();
        voiceItem = (VoiceItem) in.readSerializable();
        itemType = in.readInt();
        loopRoomType = in.readByte() != 0;
        flv = in.readString();
        liveManager = in.readByte() != 0;
        gameid = in.readInt();
        icon = in.readString();
        bigPic = in.readString();
        starLevel = in.readInt();
        anchorLevel = in.readInt();
        isSign = in.readInt();
        anchorName = in.readString();
        familyName = in.readString();
        area = in.readString();
        totalNum = in.readInt();
        labelVo = in.readParcelable(LabelVo.class.getClassLoader());
        nationFlag = in.readString();
        hasPwd = in.readByte() != 0;
        newFlag = in.readInt();
        distance = in.readDouble();
        localStringType = in.readInt();
        localEmptyType = in.readInt();
        advertisement = (Advertisement) in.readSerializable();
        homeTab = in.readParcelable(HomeTab.class.getClassLoader());
        smallPic = in.readString();
        gender = in.readInt();
        sign = in.readString();
        userId = in.readString();
        lianMaiStatus = in.readInt();
        led = in.readInt();
        online = in.readInt();
        liveFlv = in.readString();
        audioOn = in.readString();
        publicMic = in.readString();
        cashCount = in.readInt();
        babyCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roomId);
        dest.writeInt(serverId);
        dest.writeInt(userIdx);
        dest.writeByte((byte) (legal ? 1 : 0));
        dest.writeSerializable((java.io.Serializable) multiplay);
        dest.writeSerializable((java.io.Serializable) voiceItem);
        dest.writeInt(itemType);
        dest.writeByte((byte) (loopRoomType ? 1 : 0));
        dest.writeString(flv);
        dest.writeByte((byte) (liveManager ? 1 : 0));
        dest.writeInt(gameid);
        dest.writeString(icon);
        dest.writeString(bigPic);
        dest.writeInt(starLevel);
        dest.writeInt(anchorLevel);
        dest.writeInt(isSign);
        dest.writeString(anchorName);
        dest.writeString(familyName);
        dest.writeString(area);
        dest.writeInt(totalNum);
        dest.writeParcelable(labelVo, flags);
        dest.writeString(nationFlag);
        dest.writeByte((byte) (hasPwd ? 1 : 0));
        dest.writeInt(newFlag);
        dest.writeDouble(distance);
        dest.writeInt(localStringType);
        dest.writeInt(localEmptyType);
        dest.writeSerializable((java.io.Serializable) advertisement);
        dest.writeParcelable(homeTab, flags);
        dest.writeString(smallPic);
        dest.writeInt(gender);
        dest.writeString(sign);
        dest.writeString(userId);
        dest.writeInt(lianMaiStatus);
        dest.writeInt(led);
        dest.writeInt(online);
        dest.writeString(liveFlv);
        dest.writeString(audioOn);
        dest.writeString(publicMic);
        dest.writeInt(cashCount);
        dest.writeInt(babyCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
