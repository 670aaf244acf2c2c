/*
 * Flattens either a RoomUser or a UserInfo into one read-only set of fields for the card. The
 * RoomUser constructor fills only identity, level and star fields. It leaves fansNum, sign,
 * family, label and fan-group data at their defaults. The UserInfo constructor fills whatever its
 * present parts provide. Neither path has setters, so a card never changes after construction.
 */
package com.zalveren.miaolive.model;

/**
 * What the user card shows, from a room user or from the loaded profile.
 */
public class UserCard {

    private int idx;
    private int level;
    private int fansNum;
    private int anchorLevel;
    private long catFood;
    private long consumption;
    private int gradeLevel;
    private String imageUrl;
    private String nick;
    private boolean male;
    private String sign;
    private int starLevel;
    private int voiceLevel;
    private int isSign;
    private String userLabel;
    private FansGroupInfo fgBaseInfo;
    private String familyName;
    private int areaId;

    public UserCard(RoomUser user) {
        this.idx = user.getIdx();
        this.level = user.getLevel();
        // RoomUser supplies this value through getGrandLevel, and it is copied unchanged into
        // gradeLevel.
        this.gradeLevel = user.getGrandLevel();
        this.imageUrl = user.getPhoto();
        this.nick = user.getNickname();
        // Sex 1 maps to male; any other value, including 0, gives false.
        this.male = user.getSex() == 1;
        this.starLevel = user.getStarLevel();
    }

    public UserCard(UserInfo info) {
        UserBase base = info.getUserBase();
        UserOther other = info.getUserOther();
        // Each part is checked for null. A reply without userBase leaves idx 0 and nick null
        // instead of throwing, and a missing userOther leaves the counts at 0.
        if (base != null) {
            this.idx = base.getUserIdx();
            this.level = base.getLevel();
            this.gradeLevel = base.getGradeLevel();
            // The card image uses the big picture, not smallPic.
            this.imageUrl = base.getBigPic();
            this.nick = base.getAnchorName();
            this.male = base.getGender() == 1;
            this.sign = base.getSign();
        }
        if (other != null) {
            this.fansNum = other.getFansNum();
            this.anchorLevel = other.getAnchorLevel();
            this.starLevel = other.getStarLevel();
            this.isSign = other.getIsSign();
            this.areaId = other.getAreaId();
        }
        // familyName stays null when the reply has no family info.
        if (info.getFamilyInfo() != null) {
            this.familyName = info.getFamilyInfo().getFamilyName();
        }
        // These two are copied without a check, so they are null whenever UserInfo holds null for
        // them.
        this.userLabel = info.getUserLabel();
        this.fgBaseInfo = info.getFgBaseInfo();
    }

    public int getIdx() {
        return idx;
    }

    public int getLevel() {
        return level;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public long getCatFood() {
        return catFood;
    }

    public long getConsumption() {
        return consumption;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNick() {
        return nick;
    }

    public boolean isMale() {
        return male;
    }

    public String getSign() {
        return sign;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public int getVoiceLevel() {
        return voiceLevel;
    }

    public int getIsSign() {
        return isSign;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public FansGroupInfo getFgBaseInfo() {
        return fgBaseInfo;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getAreaId() {
        return areaId;
    }
}
