package com.zalveren.miaolive.model;

import java.util.Date;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class RoomUser {

    public int nIndex;
    private int platform;
    private int level;
    private String photo;
    private String nickname;
    private int idx;
    private int online;
    private int invisible;
    private int rareIdx;
    private String picFrameEffect;
    private int led;
    private int starLevel;
    private int unreadCount;
    private Date chatTime;
    private String recentContent;
    private int sex;
    private int grandLevel;
    private int guardlevel;
    private UserEnterInfo enterInfo;
    private int enterEffectId;
    private int potential;
    private String fromChannel;
    private int phoneType;
    private boolean audioOn;
    private boolean lock;
    private int carsid;
    private int bShowVideo;
    private int bossStatus;
    private int bossIndex;
    private boolean talk;
    private String bossSvgaUrl;
    private long cashCount;
    private String imId;
    private boolean publicMic;
    private String liveFlv;
    private boolean miaoliveAnchor;
    private int pwd;
    private int carType;
    private String topPhoto;
    private int userIdx;

    public int getPlatform() {
        return platform;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getOnline() {
        return online;
    }

    public int getInvisible() {
        return invisible;
    }

    public int getRareIdx() {
        return rareIdx;
    }

    public String getPicFrameEffect() {
        return picFrameEffect;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Date getChatTime() {
        return chatTime;
    }

    public void setChatTime(Date chatTime) {
        this.chatTime = chatTime;
    }

    public String getRecentContent() {
        return recentContent;
    }

    public void setRecentContent(String recentContent) {
        this.recentContent = recentContent;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getGrandLevel() {
        return grandLevel;
    }

    public void setGrandLevel(int grandLevel) {
        this.grandLevel = grandLevel;
    }

    public int getGuardlevel() {
        return guardlevel;
    }

    public UserEnterInfo getEnterInfo() {
        return enterInfo;
    }

    public void setEnterInfo(UserEnterInfo enterInfo) {
        this.enterInfo = enterInfo;
    }

    public int getEnterEffectId() {
        return enterEffectId;
    }

    public int getPotential() {
        return potential;
    }

    public void setPotential(int potential) {
        this.potential = potential;
    }

    public String getFromChannel() {
        return fromChannel;
    }

    public void setFromChannel(String fromChannel) {
        this.fromChannel = fromChannel;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    public void setAudioOn(boolean audioOn) {
        this.audioOn = audioOn;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public int getCarsid() {
        return carsid;
    }

    public void setCarsid(int carsid) {
        this.carsid = carsid;
    }

    public int getBShowVideo() {
        return bShowVideo;
    }

    public void setBShowVideo(int bShowVideo) {
        this.bShowVideo = bShowVideo;
    }

    public int getBossStatus() {
        return bossStatus;
    }

    public void setBossStatus(int bossStatus) {
        this.bossStatus = bossStatus;
    }

    public int getBossIndex() {
        return bossIndex;
    }

    public void setBossIndex(int bossIndex) {
        this.bossIndex = bossIndex;
    }

    public int getnIndex() {
        return nIndex;
    }

    public void setNIndex(int nIndex) {
        this.nIndex = nIndex;
    }

    public boolean isTalk() {
        return talk;
    }

    public void setTalk(boolean talk) {
        this.talk = talk;
    }

    public String getBossSvgaUrl() {
        return bossSvgaUrl;
    }

    public void setBossSvgaUrl(String bossSvgaUrl) {
        this.bossSvgaUrl = bossSvgaUrl;
    }

    public long getCashCount() {
        return cashCount;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public boolean isPublicMic() {
        return publicMic;
    }

    public String getLiveFlv() {
        return liveFlv;
    }

    public boolean isMiaoliveAnchor() {
        return miaoliveAnchor;
    }

    public int getPwd() {
        return pwd;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public String getTopPhoto() {
        return topPhoto;
    }

    public void setTopPhoto(String topPhoto) {
        this.topPhoto = topPhoto;
    }

    public int getUserIdx() {
        return userIdx;
    }
}
