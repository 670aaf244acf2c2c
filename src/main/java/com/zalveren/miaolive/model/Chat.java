/*
 * Holds one chat-room list entry. It is built either from a decoded wire packet or from gift,
 * firework, advert, PK and other event objects, and each constructor copies the fields it needs
 * and sets type. The type, one of the CHAT_* codes, drives getItemType. getItemType combines it
 * with sender level, rarity and guard-cache membership to pick an ITEM_CHAT_* view kind for an
 * adapter. The result is cached in messageItemType, so types the switch does not list return
 * whatever that field last held. All other state is plain get/set data filled in after
 * construction.
 */
package com.zalveren.miaolive.model;

import com.tg.base.base.ItemTypeEntity;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.GuardCacheManager;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.miaolive.util.StructUtil;
import com.zalveren.multiwater.R;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ItemTypeEntity so a multi-type list adapter can ask each row for getItemType.
 */
public class Chat implements ItemTypeEntity, Serializable {
    /**
     * Message kinds stored in type and switched on by getItemType; the byte-buffer constructor
     * maps the wire values CHAT_TYPE_PUBLIC and CHAT_TYPE_PRIVATE onto the first two.
     */
    public static final int CHAT_PUBLIC = 272;
    public static final int CHAT_PRIVATE = 273;
    public static final int CHAT_SYSTEM = 274;
    public static final int CHAT_ENTER = 275;
    public static final int CHAT_LIKE = 276;
    public static final int CHAT_GIFT = 277;
    public static final int CHAT_REWARD = 278;
    public static final int CHAT_FIREWORK = 279;
    public static final int CHAT_ATTENTION = 280;
    public static final int CHAT_RED_PACKET = 281;
    public static final int CHAT_GUARD = 288;
    public static final int CHAT_ROOM_NOTICE = 289;
    public static final int CHAT_EMOJI = 290;
    public static final int CHAT_RED_PACKET_SEND = 292;
    public static final int CHAT_RED_PACKET_RECEIVE = 294;
    public static final int CHAT_BLESSING_BAG_HELP = 295;
    public static final int CHAT_POKE_FOLLOW = 296; //戳戳关注

    /**
     * View kinds produced by getItemType; ITEM_CHAT_BLESSING is never chosen there and can only
     * reach messageItemType through setMessageItemType.
     */
    public static final int ITEM_CHAT_GUARD = 0;
    public static final int ITEM_CHAT_VIP = 1;
    public static final int ITEM_CHAT_NORMAL = 2;
    public static final int ITEM_CHAT_ROOM_NOTICE = 3;
    public static final int ITEM_CHAT_RED_GIVE = 4;
    public static final int ITEM_CHAT_RED_GRABBING = 5;
    public static final int ITEM_CHAT_VIP_SHORT = 6;
    public static final int ITEM_CHAT_BLESSING = 7;

    /**
     * Raw values of the int at byte offset 8 of the wire packet; only 0 and 1 are translated to
     * CHAT_* codes, and CHAT_TYPE_IM is also written into type when the JSON body carries chatType
     * 2.
     */
    public static final int CHAT_TYPE_PUBLIC = 0;
    public static final int CHAT_TYPE_PRIVATE = 1;
    public static final int CHAT_TYPE_IM = 2;
    /**
     * Defaults to CHAT_PUBLIC, which is what the no-arg constructor and a package gift leave in
     * place.
     */
    private int type = CHAT_PUBLIC;
    /**
     * Cached answer of getItemType; starts as ITEM_CHAT_NORMAL and is overwritten on each call for
     * the types the switch lists.
     */
    private int messageItemType = ITEM_CHAT_NORMAL;

    private int fromUserIdx, toUserIdx, giftType;
    private int giftId, fromLevel, fromGrandLevel, starLevel;
    /**
     * szCode holds the 32-byte code field of the wire packet; every other field is filled only by
     * the constructor or setter that applies, and unset ones stay null or 0.
     */
    private String fromUserName, toUserName, giftName, giftUnit, content, imgUrl, linkHint, linkUrl, szCode;
    private int giftCount, userIdx, potential, serverId, roomId, noticeFlag;
    private String nickname;
    private Date time;
    private int unreadCount;
    private String fromHead;
    private String toHead;
    private int fromSex;
    private int toLevel;
    private boolean isRareIdx;
    private int toSex;
    private int redPacketIndex;

    /**
     * guardLevel is only stored; getItemType chooses the guard view from type CHAT_GUARD, not from
     * this value.
     */
    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    private int guardLevel;
    private String fromChannel;
    private int fansStatus;
    private String groupName;
    private int flag;

    @SuppressWarnings("unused")
    public Chat() {
    }

    public Chat(int type) {
        this.type = type;
    }

    /**
     * Builds a firework gift line from a transfer record; giftType and giftId are set to the fixed
     * values 2 and 107 instead of being read from fm, and giftCount stays 0.
     */
    public Chat(FireworkTransfer fm) {
        this.giftType = 2;
        this.giftId = 107;
        this.fromUserIdx = fm.getFromIdx();
        this.fromUserName = fm.getFromName();
        this.fromLevel = fm.getFromLevel();
        this.fromGrandLevel = fm.getFromGreadLevel();
        this.toUserIdx = fm.getToIdx();
        this.toUserName = fm.getToName();
        this.roomId = fm.getRoomid();
        type = CHAT_FIREWORK;
    }

    /**
     * Copies sender, receiver and gift details; only a non-package gift is tagged CHAT_GIFT, while
     * a package gift keeps the default CHAT_PUBLIC and is then routed by getItemType through the
     * level rules like a public message.
     */
    public Chat(Gift gift) {
        fromUserIdx = gift.getFromUserIdx();
        fromUserName = gift.getFromName();
        fromLevel = gift.getFromLevel();
        fromGrandLevel = gift.getFromGrandLevel();
        toUserIdx = gift.getToUserIdx();
        toUserName = gift.getToName();
        giftId = gift.getGiftId();
        giftCount = gift.getCount();
        giftType = gift.getGiftType();
        giftName = gift.getName();
        giftUnit = gift.getUnit();
        if (!gift.isPackageGift()) {
            type = CHAT_GIFT;
        }
    }

    /**
     * Same copying as the Gift constructor, but it always tags CHAT_GIFT and does not set
     * giftUnit.
     */
    public Chat(SVGAGift svgaGift) {
        fromUserIdx = svgaGift.getFromIdx();
        fromUserName = svgaGift.getFromName();
        fromLevel = svgaGift.getFromLevel();
        fromGrandLevel = svgaGift.getFromGrandLevel();
        toUserIdx = svgaGift.getToIdx();
        toUserName = svgaGift.getToName();
        giftId = svgaGift.getId();
        giftCount = svgaGift.getCount();
        giftType = svgaGift.getType();
        giftName = svgaGift.getName();
        type = CHAT_GIFT;
    }

    public Chat(RoomADHtml roomADHtml) {
        content = roomADHtml.getDesc();
        linkHint = roomADHtml.getLinkHint();
        linkUrl = roomADHtml.getUrl();
        type = CHAT_SYSTEM;
    }

    /**
     * Builds the text from a string resource, with the nickname and the contribution coins passed
     * as text; userIdx and nickname are kept alongside it.
     */
    public Chat(PkMvp mvp) {
        content = AppHolder.getInstance().getString(R.string.pk_mvp_user, mvp.getNickName(), String.valueOf(mvp.getnContributionCoin()));
        userIdx = mvp.getUserIdx();
        nickname = mvp.getNickName();
        type = CHAT_SYSTEM;
    }

    /**
     * System line for an advert that names a room: roomId, serverId and the target user are stored
     * instead of a URL, so linkUrl stays null.
     */
    public Chat(RoomADScheme roomAD) {
        content = roomAD.getContent();
        linkHint = roomAD.getLinkHint();
        roomId = roomAD.getRoomId();
        serverId = roomAD.getServerId();
        userIdx = roomAD.getUserIdx();
        nickname = roomAD.getNickname();
        type = CHAT_SYSTEM;
    }

    /**
     * Decodes a chat packet laid out as three ints at offsets 0, 4 and 8, a 32-byte code at 12,
     * and JSON text from offset 44 to the end.
     */
    public Chat(byte[] mChat) {
        fromUserIdx = StructUtil.readInt(mChat, 0);
        toUserIdx = StructUtil.readInt(mChat, 4);
        // The wire value 0 or 1 is replaced by CHAT_PUBLIC or CHAT_PRIVATE; any other raw value
        // stays in type unchanged.
        type = StructUtil.readInt(mChat, 8);//是否为私聊消息

        if (type == CHAT_TYPE_PUBLIC) {
            type = CHAT_PUBLIC;
        } else if (type == CHAT_TYPE_PRIVATE) {
            type = CHAT_PRIVATE;
        }

        szCode = StructUtil.readString(mChat, 12, 32);
        // Everything past the 44-byte header is the JSON body, so a 300-byte packet yields 256
        // bytes of text.
        String info = StructUtil.readString(mChat, 44, mChat.length - 44);

        try {
            JSONObject json = new JSONObject(info);
            // fromPlat, toPlat and content are required keys: if one is absent the getter throws,
            // the catch runs, and every field after the failing one keeps its default.
            fromPlat = json.getInt("fromPlat");
            toPlat = json.getInt("toPlat");
            content = json.getString("content");
            // fansStatus gates the whole fan block; once it is present, flag and groupName must
            // exist too, or the exception stops parsing at that point.
            if (json.has("fansStatus")) {
                fansStatus = json.getInt("fansStatus");
                flag = json.getInt("flag");
                groupName = json.getString("groupName");
            }

            if (json.has("chatType")) {
                int chatType = json.getInt("chatType");
                // chatType 2 overrides the type set from the header with CHAT_TYPE_IM, which is
                // not a CHAT_* code, so getItemType takes its default branch for it.
                if (chatType == 2)
                    type = CHAT_TYPE_IM;
            }

        } catch (JSONException mE) {
            // Parse failures are only logged; the object is still built, with the header fields
            // and whatever JSON fields came before the error.
            mE.printStackTrace();
        }
    }

    public String getLinkHint() {
        return linkHint;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getServerId() {
        return serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public String getFromChannel() {
        return fromChannel;
    }

    public void setFromChannel(String fromChannel) {
        this.fromChannel = fromChannel;
    }

    public void setFromUserIdx(int fromUserIdx) {
        this.fromUserIdx = fromUserIdx;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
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

    public int getGiftCount() {
        return giftCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getFromHead() {
        return fromHead;
    }

    public void setFromHead(String fromHead) {
        this.fromHead = fromHead;
    }

    public String getToHead() {
        return toHead;
    }

    public void setToHead(String toHead) {
        this.toHead = toHead;
    }

    public int getFromSex() {
        return fromSex;
    }

    public void setFromSex(int fromSex) {
        this.fromSex = fromSex;
    }

    public int getToLevel() {
        return toLevel;
    }

    public void setToLevel(int toLevel) {
        this.toLevel = toLevel;
    }

    public int getToSex() {
        return toSex;
    }

    public void setToSex(int toSex) {
        this.toSex = toSex;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getRedPacketIndex() {
        return redPacketIndex;
    }

    public void setRedPacketIndex(int redPacketIndex) {
        this.redPacketIndex = redPacketIndex;
    }

    public int getRoomId() {
        return roomId;
    }


    private boolean itemChanged;

    public boolean isItemChanged() {
        return itemChanged;
    }

    public void setItemChanged(boolean itemChanged) {
        this.itemChanged = itemChanged;
    }

    private int tab_time;

    public int getTab_time() {
        return tab_time;
    }

    public void setTab_time(int gone_time) {
        this.tab_time = gone_time;
    }

    public void setLinkHint(String linkHint) {
        this.linkHint = linkHint;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    /**
     * Read by getItemType: when true, senders at level 34, 35 or 39 get ITEM_CHAT_VIP_SHORT.
     */
    public boolean isRareIdx() {
        return isRareIdx;
    }

    public void setRareIdx(boolean rareIdx) {
        isRareIdx = rareIdx;
    }

    public int getFansStatus() {
        return fansStatus;
    }

    public void setFansStatus(int fansStatus) {
        this.fansStatus = fansStatus;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public static int getChatPublic() {
        return CHAT_PUBLIC;
    }

    public static int getChatPrivate() {
        return CHAT_PRIVATE;
    }

    /**
     * Picks the view kind from type and stores it in messageItemType before returning it. For
     * public, enter, like and emoji lines, the sender level decides. For example, level 35 with no
     * rarity and not in the guard cache gives ITEM_CHAT_VIP. The same sender once in the cache
     * gives ITEM_CHAT_NORMAL, and level 34 without rarity also gives ITEM_CHAT_NORMAL.
     */
    @Override
    public int getItemType() {
        switch (type) {
            case CHAT_PUBLIC:
            case CHAT_ENTER:
            case CHAT_LIKE:
            case CHAT_EMOJI:
                // The rarity check runs first, so a rare level-35 sender gets the short VIP style
                // whether or not the guard cache holds them.
                if (isRareIdx && (fromLevel == 34 || fromLevel == 35 || fromLevel == 39)) {
                    messageItemType = ITEM_CHAT_VIP_SHORT;

                } else if ((fromLevel == 35 || fromLevel == 39) && !GuardCacheManager.getInstance().contains(fromUserIdx)) {
                    messageItemType = ITEM_CHAT_VIP;

                } else {
                    messageItemType = ITEM_CHAT_NORMAL;
                }
                break;
            case CHAT_GUARD:
                messageItemType = ITEM_CHAT_GUARD;
                break;
            case CHAT_GIFT:
            case CHAT_FIREWORK:
            case CHAT_REWARD:
            case CHAT_ATTENTION:
            case CHAT_RED_PACKET:
            case CHAT_PRIVATE:
            case CHAT_SYSTEM:
                messageItemType = ITEM_CHAT_NORMAL;
                break;
            case CHAT_ROOM_NOTICE:
            case CHAT_BLESSING_BAG_HELP:
            case CHAT_POKE_FOLLOW:
                messageItemType = ITEM_CHAT_ROOM_NOTICE;
                break;
            case CHAT_RED_PACKET_SEND:
                messageItemType = ITEM_CHAT_RED_GIVE;
                break;
            case CHAT_RED_PACKET_RECEIVE:
                messageItemType = ITEM_CHAT_RED_GRABBING;
                break;
            // Types not listed, such as CHAT_TYPE_IM, leave messageItemType untouched, so the
            // result is ITEM_CHAT_NORMAL unless a setter or an earlier call changed it.
            default:
                break;
        }
        return messageItemType;
    }

    public int getPotential() {
        return potential;
    }

    public void setPotential(int potential) {
        this.potential = potential;
    }

    /**
     * Returns the cached value without recomputing; call getItemType first to refresh it after
     * type or level change.
     */
    public int getMessageItemType() {
        return messageItemType;
    }

    public void setMessageItemType(int messageItemType) {
        this.messageItemType = messageItemType;
    }

    public int getInvisible() {
        return invisible;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    public int getFromPlat() {
        return fromPlat;
    }

    public void setFromPlat(int fromPlat) {
        this.fromPlat = fromPlat;
    }

    public int getToPlat() {
        return toPlat;
    }

    public void setToPlat(int toPlat) {
        this.toPlat = toPlat;
    }

    /**
     * fromPlat and toPlat are filled by the byte-buffer constructor from the JSON body; invisible
     * is set only through its setter.
     */
    private int fromPlat, toPlat, invisible;

    public String getGiftUnit() {
        return giftUnit;
    }

    public void setGiftUnit(String giftUnit) {
        this.giftUnit = giftUnit;
    }

    public Emoji getEmoji() {
        return mEmoji;
    }

    public void setEmoji(Emoji emoji) {
        this.mEmoji = emoji;
    }

    private Emoji mEmoji;
    private RedPacketMessage redPacketMessage;

    public RedPacketMessage getRedPacketMessage() {
        return redPacketMessage;
    }

    public void setRedPacketMessage(RedPacketMessage redPacketMessage) {
        this.redPacketMessage = redPacketMessage;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getNoticeFlag() {
        return noticeFlag;
    }

    public void setNoticeFlag(int noticeFlag) {
        this.noticeFlag = noticeFlag;
    }
}
