/*
 * Holds one user's profile and room state (levels, seat, mic and boss-seat flags, chat preview)
 * and is filled in one of three ways: setters, one of three fixed-offset byte buffer readers the
 * caller picks for the message kind (chat room entry, seat request, voice room seat), or a Parcel.
 * Each buffer reader overwrites only its own subset of fields and leaves the rest as they were.
 * Parcelable lets a RoomUser pass between Android components, and writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.zalveren.struct.StructReader;
import java.io.Serializable;
import java.util.Date;

/**
 * A user in a room: a viewer, an anchor or a seat of a multi-person or voice room.
 */
public class RoomUser implements Parcelable {

    /**
     * Seat index; public, and also set by setNIndex, setnIndex and the buffer readers (offset 24
     * in the chat room buffer, 4 in the seat request and voice room buffers).
     */
    public int nIndex;
    /**
     * platform, rareIdx, picFrameEffect, enterEffectId, phoneType, miaoliveAnchor and pwd have no
     * setter; in this class only the Parcel constructor assigns them.
     */
    private int platform;
    private int level;
    private String photo;
    private String nickname;
    private int idx;
    private int online;
    private int invisible;
    private int rareIdx;
    private int picFrameEffect;
    private int led;
    private int starLevel;
    private int unreadCount;
    /**
     * Can be null; it travels through the Parcel as a Serializable, and a null written there reads
     * back as null.
     */
    private Date chatTime;
    private String recentContent;
    private int sex;
    /**
     * grandLevel and led are set by both the chat room and the voice room buffer readers.
     */
    private int grandLevel;
    private int guardlevel;
    /** The user's entry in the room's guard list, set when the user enters as a guard. */
    private transient GuardBean guardLevelInfo;
    /**
     * UserEnterInfo must be Serializable, since it is written with writeSerializable and cast back
     * on read.
     */
    private UserEnterInfo enterInfo;
    private int enterEffectId;
    private int potential;
    private String fromChannel;
    private int phoneType;
    /**
     * audioOn and lock come from the seat constructor, fillVoiceRoomBuffer or setters, and travel
     * through the Parcel as one byte each.
     */
    private boolean audioOn;
    private boolean lock;
    private int carsid;
    /**
     * Two setters, setBShowVideo and setbShowVideo, both write this field.
     */
    private int bShowVideo;
    private int bossStatus;
    private int bossIndex;
    /**
     * Set by fillVoiceRoomBuffer from idx or by setTalk; nothing else in the class changes it.
     */
    private boolean talk;
    private String bossSvgaUrl;
    /**
     * The only long field, written with writeLong and read with readLong.
     */
    private long cashCount;
    private int babyCount;
    private String familyName;
    private String imId;
    /**
     * publicMic, liveFlv and imId change only through setters or the Parcel.
     */
    private boolean publicMic;
    private String liveFlv;
    private boolean miaoliveAnchor;
    private int pwd;
    private int carType;
    private String topPhoto;

    /**
     * Leaves every field at its default (0, false, null) until setters, a buffer reader or the
     * Parcel fill it.
     */
    public RoomUser() {
    }

    /** A voice room seat: its index, lock and audio state and the boss seat state. */
    public RoomUser(int nIndex, boolean lock, boolean audioOn, int bossStatus, String bossSvgaUrl, int bossIndex) {
        // idx, nickname and photo stay 0 and null here; they come from setters or a later
        // fillVoiceRoomBuffer, which also overwrites these six values.
        this.nIndex = nIndex;
        this.lock = lock;
        this.audioOn = audioOn;
        this.bossStatus = bossStatus;
        this.bossSvgaUrl = bossSvgaUrl;
        this.bossIndex = bossIndex;
    }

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

    public void setOnline(int online) {
        this.online = online;
    }

    public int getInvisible() {
        return invisible;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    public int getRareIdx() {
        return rareIdx;
    }

    public int getPicFrameEffect() {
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

    public void setGuardlevel(int guardlevel) {
        this.guardlevel = guardlevel;
    }

    public void setGuardLevelInfo(GuardBean guardLevelInfo) {
        this.guardLevelInfo = guardLevelInfo;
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

    /**
     * Writes the same field as setBShowVideo, so either name works.
     */
    public void setbShowVideo(int bShowVideo) {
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

    /**
     * Reads the public nIndex field, so direct writes to it show here too.
     */
    public int getnIndex() {
        return nIndex;
    }

    public void setNIndex(int nIndex) {
        this.nIndex = nIndex;
    }

    /**
     * Same effect as setNIndex and as writing nIndex directly.
     */
    public void setnIndex(int nIndex) {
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

    public void setCashCount(long cashCount) {
        this.cashCount = cashCount;
    }

    public int getBabyCount() {
        return babyCount;
    }

    public void setBabyCount(int babyCount) {
        this.babyCount = babyCount;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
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

    public void setPublicMic(boolean publicMic) {
        this.publicMic = publicMic;
    }

    public String getLiveFlv() {
        return liveFlv;
    }

    public void setLiveFlv(String liveFlv) {
        this.liveFlv = liveFlv;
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

    /** The user's account idx; the same value as getIdx(). */
    public int getUserIdx() {
        return idx;
    }

    /**
     * A user entering a chat room. Ints at 0 to 27: idx, level, grand level, led, sex, star
     * level, seat index; then the 64-byte nickname at 28 and the 256-byte photo url at 92.
     */
    public void fillChatRoomUserBuffer(byte[] buffer) {
        // Ints sit 4 bytes apart, so seven ints at 0 to 24 end at byte 28; the photo ends at 92 +
        // 256 = 348, the least buffer length. Fields this reader does not touch, such as audioOn,
        // keep their old values.
        idx = StructReader.readInt(buffer, 0);
        level = StructReader.readInt(buffer, 4);
        grandLevel = StructReader.readInt(buffer, 8);
        led = StructReader.readInt(buffer, 12);
        sex = StructReader.readInt(buffer, 16);
        starLevel = StructReader.readInt(buffer, 20);
        nIndex = StructReader.readInt(buffer, 24);
        // The nickname fills bytes 28 to 91, so the photo starts right after it at 92.
        nickname = StructReader.readString(buffer, 28, 64);
        photo = StructReader.readString(buffer, 92, 256);
    }

    /**
     * A user asking for a voice room seat: idx at 0, seat index at 4, the 64-byte nickname at 8
     * and the 256-byte photo url at 72.
     */
    public void upMicVoiceQuestUser(byte[] buffer) {
        // The photo ends at 72 + 256 = 328, the least length this buffer needs; only these four
        // fields change, and level, sex and the mic flags keep what they held.
        idx = StructReader.readInt(buffer, 0);
        nIndex = StructReader.readInt(buffer, 4);
        nickname = StructReader.readString(buffer, 8, 64);
        photo = StructReader.readString(buffer, 72, 256);
    }

    /**
     * A voice room seat: ints at 0 to 39 (idx, seat index, audio on, locked, boss status, boss
     * index, level, grand level, led, sex), the 64-byte nickname at 40, the 256-byte photo url at
     * 104 and the 256-byte boss svga url at 360.
     */
    public void fillVoiceRoomBuffer(byte[] buffer) {
        // Ten ints run from 0 to 36 and end at byte 40, where the nickname starts; the boss svga
        // url ends at 360 + 256 = 616, the least buffer length.
        idx = StructReader.readInt(buffer, 0);
        nIndex = StructReader.readInt(buffer, 4);
        // Any nonzero int counts as true, so 1 and 2 both turn audio on and 0 turns it off; lock
        // below follows the same rule.
        audioOn = StructReader.readInt(buffer, 8) != 0;
        lock = StructReader.readInt(buffer, 12) != 0;
        bossStatus = StructReader.readInt(buffer, 16);
        bossIndex = StructReader.readInt(buffer, 20);
        level = StructReader.readInt(buffer, 24);
        grandLevel = StructReader.readInt(buffer, 28);
        led = StructReader.readInt(buffer, 32);
        sex = StructReader.readInt(buffer, 36);
        nickname = StructReader.readString(buffer, 40, 64);
        photo = StructReader.readString(buffer, 104, 256);
        // The photo ends at 104 + 256 = 360, exactly where this string begins.
        bossSvgaUrl = StructReader.readString(buffer, 360, 256);
        // A seat's occupant is up on the mic, as 31017 marks one who comes up.
        talk = idx != 0;
    }

    /** Fields are written and read in declaration order. */
    protected RoomUser(Parcel in) {
        // Reads must mirror writeToParcel one for one; a field added to only one side shifts every
        // later read and corrupts the rebuilt object.
        nIndex = in.readInt();
        platform = in.readInt();
        level = in.readInt();
        photo = in.readString();
        nickname = in.readString();
        idx = in.readInt();
        online = in.readInt();
        invisible = in.readInt();
        rareIdx = in.readInt();
        picFrameEffect = in.readInt();
        led = in.readInt();
        starLevel = in.readInt();
        unreadCount = in.readInt();
        // The cast matches the writeSerializable on the writing side.
        chatTime = (Date) in.readSerializable();
        recentContent = in.readString();
        sex = in.readInt();
        grandLevel = in.readInt();
        guardlevel = in.readInt();
        enterInfo = (UserEnterInfo) in.readSerializable();
        enterEffectId = in.readInt();
        potential = in.readInt();
        fromChannel = in.readString();
        phoneType = in.readInt();
        // Each boolean comes back from one byte: nonzero is true, matching the 1 or 0 the writer
        // puts.
        audioOn = in.readByte() != 0;
        lock = in.readByte() != 0;
        carsid = in.readInt();
        bShowVideo = in.readInt();
        bossStatus = in.readInt();
        bossIndex = in.readInt();
        talk = in.readByte() != 0;
        bossSvgaUrl = in.readString();
        cashCount = in.readLong();
        imId = in.readString();
        publicMic = in.readByte() != 0;
        liveFlv = in.readString();
        miaoliveAnchor = in.readByte() != 0;
        pwd = in.readInt();
        carType = in.readInt();
        topPhoto = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(nIndex);
        dest.writeInt(platform);
        dest.writeInt(level);
        dest.writeString(photo);
        dest.writeString(nickname);
        dest.writeInt(idx);
        dest.writeInt(online);
        dest.writeInt(invisible);
        dest.writeInt(rareIdx);
        dest.writeInt(picFrameEffect);
        dest.writeInt(led);
        dest.writeInt(starLevel);
        dest.writeInt(unreadCount);
        // writeSerializable takes a Serializable, and Date is one, so this cast holds.
        dest.writeSerializable((java.io.Serializable) chatTime);
        dest.writeString(recentContent);
        dest.writeInt(sex);
        dest.writeInt(grandLevel);
        dest.writeInt(guardlevel);
        dest.writeSerializable(enterInfo);
        dest.writeInt(enterEffectId);
        dest.writeInt(potential);
        dest.writeString(fromChannel);
        dest.writeInt(phoneType);
        dest.writeByte((byte) (audioOn ? 1 : 0));
        dest.writeByte((byte) (lock ? 1 : 0));
        dest.writeInt(carsid);
        dest.writeInt(bShowVideo);
        dest.writeInt(bossStatus);
        dest.writeInt(bossIndex);
        dest.writeByte((byte) (talk ? 1 : 0));
        dest.writeString(bossSvgaUrl);
        dest.writeLong(cashCount);
        dest.writeString(imId);
        dest.writeByte((byte) (publicMic ? 1 : 0));
        dest.writeString(liveFlv);
        dest.writeByte((byte) (miaoliveAnchor ? 1 : 0));
        dest.writeInt(pwd);
        dest.writeInt(carType);
        dest.writeString(topPhoto);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name when it rebuilds RoomUser objects, for
     * example from an Intent extra.
     */
    public static final Creator<RoomUser> CREATOR = new Creator<RoomUser>() {
        @Override
        public RoomUser createFromParcel(Parcel in) {
            return new RoomUser(in);
        }

        @Override
        public RoomUser[] newArray(int size) {
            // New array slots are null until filled.
            return new RoomUser[size];
        }
    };
}
