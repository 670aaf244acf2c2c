/*
 * Keeps the signed-in account's profile, room role, lottery settings and stream values in one
 * mutable object that get() shares across the process. init copies the core fields from a login
 * reply. The setters then patch single values as later events arrive, and the boolean helpers read
 * idx and led to answer login and manager checks. clear resets every field so the same instance
 * serves the next login, which means holders of the reference from get() keep a valid object after
 * logout. Only get() is synchronized; the accessors do no locking.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.model.event.EventExInfo;

/**
 * The signed-in account. One instance per process (get()); the login and profile events fill it, and
 * clear() empties it on logout.
 */
public class User {

    /**
     * The account index. isLogin treats any value above zero as signed in, and clear puts it back
     * to 0.
     */
    private int idx;
    /**
     * This field has no setter of its own. Within this class only setRealNameAuto assigns it,
     * storing the same object as realNameAuto, and clear sets it to null.
     */
    private RealNameAuth realNameAuth;
    /**
     * setStarAnchor replaces the whole object, and clear sets it to null, so callers of
     * getStarAnchor must handle null.
     */
    private StarAnchor starAnchor;
    private int videoBitrate;
    private int lowLatency;
    private int videoFramerate;
    private String pkImgUrl;
    private int level;
    /**
     * The role code that the four isManager helpers compare against 50, 60, 90 and 100. The 0 that
     * clear leaves matches none of them.
     */
    private int led;
    /**
     * Only init and clear assign this field; it has no setter.
     */
    private String uid;
    private int online;
    private String photo;
    /**
     * init, setNickname and setNick all write this field, so whichever of them runs last decides
     * its value.
     */
    private String nickname;
    private boolean boy;
    /**
     * Starts as an empty string rather than null, and clear restores that. getSign therefore
     * returns null only after an explicit setSign(null).
     */
    private String sign = "";
    /**
     * init derives this from whether the phone is non-empty. setBindPhone can change it on its own
     * later, so it can disagree with phoneNum if only one of the two is updated.
     */
    private boolean bindPhone;
    private boolean tourist;
    private String phoneNum;
    private String password;
    private int loginType;
    /**
     * setExInfo stores the reference it is given, so later changes to that EventExInfo object show
     * through getExInfo.
     */
    private EventExInfo exInfo;
    private int gradeLevel;
    private long cash;
    private String bigPic;
    /**
     * followNum and fansNum have no setters. init fills them from the login reply, so they only
     * change on the next init or on clear.
     */
    private int followNum;
    private boolean newUser;
    private boolean vipChargeInfo;
    private int nLotteryMode;
    private int lotRange;
    private int lotPrivilege;
    private int lotState;
    private int checkHeadStatus;
    private boolean canModGender;
    /**
     * setNick writes both nick and nickname. init and setNickname leave nick unchanged, so the two
     * fields can differ.
     */
    private String nick;
    /**
     * An int that only setSex writes. It is kept separately from boy, and setSex does not touch
     * boy.
     */
    private int sex;
    private int registerCoin;
    private boolean notifyLive;
    private int liveId;
    private String liveUrl;
    private RealNameAuth realNameAuto;
    private int curExp;
    private int nextExp;
    private int oldIdx;
    private int region;
    private int firstCharge;
    private int fansNum;
    private boolean signAnchor;
    private String imId;
    private String roomPopUrl;
    private boolean roomShowPopup;
    private com.tg.base.model.HomeFloatWindow homeFloatWindow;
    private int enterHideState;
    private int roomHideState;
    private int starLevel;
    private int grandLevel;
    private boolean isPotential;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public RealNameAuth getRealNameAuth() {
        return realNameAuth;
    }

    public StarAnchor getStarAnchor() {
        return starAnchor;
    }

    public void setStarAnchor(StarAnchor starAnchor) {
        this.starAnchor = starAnchor;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getLowLatency() {
        return lowLatency;
    }

    public int getVideoFramerate() {
        return videoFramerate;
    }

    public String getPkImgUrl() {
        return pkImgUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public String getUid() {
        return uid;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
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

    public boolean isBoy() {
        return boy;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public boolean isTourist() {
        return tourist;
    }

    public void setTourist(boolean tourist) {
        this.tourist = tourist;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public EventExInfo getExInfo() {
        return exInfo;
    }

    public void setExInfo(EventExInfo exInfo) {
        this.exInfo = exInfo;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public long getCash() {
        return cash;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public int getFollowNum() {
        return followNum;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public boolean isVipChargeInfo() {
        return vipChargeInfo;
    }

    public int getnLotteryMode() {
        return nLotteryMode;
    }

    public void setnLotteryMode(int nLotteryMode) {
        this.nLotteryMode = nLotteryMode;
    }

    public int getLotRange() {
        return lotRange;
    }

    public void setLotRange(int lotRange) {
        this.lotRange = lotRange;
    }

    public int getLotPrivilege() {
        return lotPrivilege;
    }

    public void setLotPrivilege(int lotPrivilege) {
        this.lotPrivilege = lotPrivilege;
    }

    public int getLotState() {
        return lotState;
    }

    public int getCheckHeadStatus() {
        return checkHeadStatus;
    }

    public void setCheckHeadStatus(int checkHeadStatus) {
        this.checkHeadStatus = checkHeadStatus;
    }

    public boolean isCanModGender() {
        return canModGender;
    }

    public void setCanModGender(boolean canModGender) {
        this.canModGender = canModGender;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
        // The edited nickname is also the one getNickname's readers (the Me tab) show.
        this.nickname = nick;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getRegisterCoin() {
        return registerCoin;
    }

    public void setRegisterCoin(int registerCoin) {
        this.registerCoin = registerCoin;
    }

    public boolean isNotifyLive() {
        return notifyLive;
    }

    public void setNotifyLive(boolean notifyLive) {
        this.notifyLive = notifyLive;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public RealNameAuth getRealNameAuto() {
        return realNameAuto;
    }

    public void setRealNameAuto(RealNameAuth realNameAuto) {
        this.realNameAuto = realNameAuto;
        // The socket's real-name step is also what getRealNameAuth's readers show.
        this.realNameAuth = realNameAuto;
    }

    public int getCurExp() {
        return curExp;
    }

    public void setCurExp(int curExp) {
        this.curExp = curExp;
    }

    public int getNextExp() {
        return nextExp;
    }

    public void setNextExp(int nextExp) {
        this.nextExp = nextExp;
    }

    public int getOldIdx() {
        return oldIdx;
    }

    public void setOldIdx(int oldIdx) {
        this.oldIdx = oldIdx;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public int getFirstCharge() {
        return firstCharge;
    }

    public void setFirstCharge(int firstCharge) {
        this.firstCharge = firstCharge;
    }

    public int getFansNum() {
        return fansNum;
    }

    public boolean isSignAnchor() {
        return signAnchor;
    }

    public void setSignAnchor(boolean signAnchor) {
        this.signAnchor = signAnchor;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getRoomPopUrl() {
        return roomPopUrl;
    }

    public boolean isRoomShowPopup() {
        return roomShowPopup;
    }

    public void setRoomShowPopup(boolean roomShowPopup) {
        this.roomShowPopup = roomShowPopup;
    }

    public com.tg.base.model.HomeFloatWindow getHomeFloatWindow() {
        return homeFloatWindow;
    }

    public int getEnterHideState() {
        return enterHideState;
    }

    public void setEnterHideState(int enterHideState) {
        this.enterHideState = enterHideState;
    }

    public int getRoomHideState() {
        return roomHideState;
    }

    public void setRoomHideState(int roomHideState) {
        this.roomHideState = roomHideState;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getGrandLevel() {
        return grandLevel;
    }

    public void setGrandLevel(int grandLevel) {
        this.grandLevel = grandLevel;
    }

    /**
     * Created lazily by get() and never replaced. clear empties its fields instead of dropping the
     * object.
     */
    private static User instance;

    /**
     * The signed-in user of this process; one instance, created on first use.
     */
    public static synchronized User get() {
        // Because get() is synchronized on the class, two threads cannot both see null here and
        // create two instances.
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    /**
     * Takes the account fields of a successful login reply.
     */
    public void init(LoginUserInfo info) {
        // Overwrites only these eight fields. Values set earlier, such as led, the lottery
        // settings or cash, survive this call, so clear must run first when another account signs
        // in.
        this.uid = info.uid;
        this.idx = info.userIdx;
        this.level = info.level;
        this.nickname = info.nickname;
        this.phoneNum = info.phone;
        // Requires info.phone to be non-null. An empty phone gives bindPhone false, and any other
        // value gives true.
        this.bindPhone = !info.phone.isEmpty();
        this.fansNum = info.fansNum;
        this.followNum = info.followNum;
    }

    /**
     * Logged in once the server has given this session an account idx.
     */
    public boolean isLogin() {
        // Zero or a negative idx, including the 0 that clear leaves, counts as logged out.
        return idx > 0;
    }

    /**
     * Room manager levels: 100 super manager, 90 voice room vice owner, 60 room controller,
     * 50 room manager.
     */
    public boolean isManager() {
        // For example, led 60 passes here and in isManagerNoSuper but fails both voice checks. Led
        // 90 passes here and in both voice checks but fails isManagerNoSuper. Led 50 passes all
        // four.
        return led == 50 || led == 60 || led == 90 || led == 100;
    }

    /** A live room manager or controller, not the super manager. */
    public boolean isManagerNoSuper() {
        return led == 50 || led == 60;
    }

    /** A voice room manager, vice owner or super manager. */
    public boolean isManagerVoice() {
        return led == 50 || led == 90 || led == 100;
    }

    /** A voice room manager or vice owner, not the super manager. */
    public boolean isManagerVoiceNoSuper() {
        return led == 50 || led == 90;
    }

    /** A potential anchor, as the extra info of the login reports it. */
    public boolean getIsPotential() {
        return isPotential;
    }

    /**
     * Logout: every field goes back to its initial value.
     */
    public void clear() {
        // The values below mirror the field declarations. A newly added field must also be reset
        // here, or its value will outlive logout.
        idx = 0;
        realNameAuth = null;
        starAnchor = null;
        videoBitrate = 0;
        lowLatency = 0;
        videoFramerate = 0;
        pkImgUrl = null;
        level = 0;
        led = 0;
        uid = null;
        online = 0;
        photo = null;
        nickname = null;
        boy = false;
        // Reset to the same empty string as the initializer, not null.
        sign = "";
        bindPhone = false;
        tourist = false;
        phoneNum = null;
        password = null;
        loginType = 0;
        exInfo = null;
        gradeLevel = 0;
        cash = 0;
        bigPic = null;
        followNum = 0;
        newUser = false;
        vipChargeInfo = false;
        nLotteryMode = 0;
        lotRange = 0;
        lotPrivilege = 0;
        lotState = 0;
        checkHeadStatus = 0;
        canModGender = false;
        nick = null;
        sex = 0;
        registerCoin = 0;
        notifyLive = false;
        liveId = 0;
        liveUrl = null;
        realNameAuto = null;
        curExp = 0;
        nextExp = 0;
        oldIdx = 0;
        region = 0;
        firstCharge = 0;
        fansNum = 0;
        signAnchor = false;
        imId = null;
        roomPopUrl = null;
        roomShowPopup = false;
        homeFloatWindow = null;
        enterHideState = 0;
        roomHideState = 0;
        starLevel = 0;
        grandLevel = 0;
        isPotential = false;
    }
}
