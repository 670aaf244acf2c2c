/*
 * Describes one join-hands event: the id, photo and nickname of the anchor and of the other user,
 * plus svgaUrl. It is Serializable because ChatRoomGift writes it into a parcel with
 * writeSerializable, so every field must stay a Serializable type, or that write fails at run
 * time. Setters change the object in place with no checks, and unset strings stay null.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A socket message of the multiplayer room; ModelParseUtil fills it from the message bytes.
 */
public class MrJoinHands implements java.io.Serializable {

    private int anchorIdx;
    private String anchorPhoto;
    private String anchorNickName;
    private int NUserIdx;
    private String photo;
    private String nickName;
    private String svgaUrl;

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public String getAnchorPhoto() {
        return anchorPhoto;
    }

    public void setAnchorPhoto(String anchorPhoto) {
        this.anchorPhoto = anchorPhoto;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public void setAnchorNickName(String anchorNickName) {
        this.anchorNickName = anchorNickName;
    }

    public int getNUserIdx() {
        return NUserIdx;
    }

    public void setNUserIdx(int NUserIdx) {
        this.NUserIdx = NUserIdx;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }
}
