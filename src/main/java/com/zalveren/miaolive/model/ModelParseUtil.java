/*
 * Decodes fixed-layout binary records into model objects. Each parseX(byte[]) factory creates a
 * fresh instance and passes it to an overloaded parse(info, bytes). That overload walks a running
 * offset pos from 0 and reads fields with StructReader in order, advancing 4 bytes per int or
 * float, 8 per long, and the stated width per fixed-size string. Each increment must equal the
 * width just read, or every later field shifts. No method checks the array length or keeps state,
 * and the overload parse picks is fixed at compile time by the static type of info.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.StructReader;

/**
 * data转Model
 */

public final class ModelParseUtil {

    /**
     * Allocates a fresh UserRoomHideInfo and fills it through the matching parse overload; every
     * parseX factory below follows this same two-step pattern, so layout changes belong only in
     * the parse method.
     */
    public static UserRoomHideInfo parseUserRoomHideInfo(byte[] bytes) {
        UserRoomHideInfo info = new UserRoomHideInfo();
        parse(info, bytes);
        return info;
    }

    /**
     * Three ints at offsets 0, 4 and 8, 12 bytes in all. Only the fields read here are written, so
     * passing an existing info overwrites exactly these three and leaves any others as they were.
     */
    public static void parse(UserRoomHideInfo info, byte[] bytes) {
        int pos = 0;

        info.setIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setRoomState(StructReader.readInt(bytes, pos));
        pos += 4;

        // The last field needs no pos advance because nothing is read after it; appending a field
        // means first adding pos += 4 here.
        info.setEnterState(StructReader.readInt(bytes, pos));

    }

    public static RankInfo parseRankInfo(byte[] bytes) {
        RankInfo info = new RankInfo();
        parse(info, bytes);
        return info;
    }

    /**
     * Four ints at offsets 0, 4, 8 and 12, 16 bytes in all, read in the order useridx, roomid,
     * currentrank, visible.
     */
    public static void parse(RankInfo info, byte[] bytes) {
        int pos = 0;

        info.setUseridx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setRoomid(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setCurrentrank(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setVisible(StructReader.readInt(bytes, pos));

    }

    public static GuardChargeMessage parseGuardChargeMessage(byte[] bytes) {
        GuardChargeMessage info = new GuardChargeMessage();
        parse(info, bytes);
        return info;
    }

    /**
     * Seven ints fill bytes 0 to 27, then fixed-width strings of 64, 64 and 128 bytes start at
     * offsets 28, 92 and 156, making 284 bytes in all.
     */
    public static void parse(GuardChargeMessage info, byte[] bytes) {
        int pos = 0;

        info.setRoomid(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setUseridx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setDaynum(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setOpenbyte(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setLevel(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setToUserIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setWeight(StructReader.readInt(bytes, pos));
        pos += 4;

        // Strings use a fixed width regardless of their text length, so pos advances by the full
        // 64 even for a short nickname.
        info.setFromUserNickname(StructReader.readString(bytes, pos, 64));
        pos += 64;

        info.setToUserNickname(StructReader.readString(bytes, pos, 64));
        pos += 64;

        info.setChargeInfo(StructReader.readString(bytes, pos, 128));

    }

    public static VoiceGameInfo parseVoiceGameInfo(byte[] bytes) {
        VoiceGameInfo info = new VoiceGameInfo();
        parse(info, bytes);
        return info;
    }

    /**
     * Two ints, id at 0 and anchorIdx at 4, 8 bytes in all.
     */
    public static void parse(VoiceGameInfo info, byte[] bytes) {
        int pos = 0;

        info.setId(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setAnchorIdx(StructReader.readInt(bytes, pos));

    }

    public static VipSysChargeInfo parseVipSysChargeInfo(byte[] bytes) {
        VipSysChargeInfo info = new VipSysChargeInfo();
        parse(info, bytes);
        return info;
    }

    /**
     * Four ints at 0, 4, 8 and 12, 16 bytes; type is read first and the three para values follow
     * in order.
     */
    public static void parse(VipSysChargeInfo info, byte[] bytes) {
        int pos = 0;

        info.setType(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setPara1(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setPara2(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setPara3(StructReader.readInt(bytes, pos));

    }

    public static DrawLotReward parseDrawLotReward(byte[] bytes) {
        DrawLotReward info = new DrawLotReward();
        parse(info, bytes);
        return info;
    }

    /**
     * Mixed widths: userIdx int at 0, lotId long at 4, status int at 12, 16 bytes in all; no
     * padding is skipped, so the long starts at offset 4 rather than 8.
     */
    public static void parse(DrawLotReward info, byte[] bytes) {
        int pos = 0;

        info.setUserIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setLotId(StructReader.readLong(bytes, pos));
        pos += 8;

        info.setStatus(StructReader.readInt(bytes, pos));

    }

    public static GuardFreeBarrage parseGuardFreeBarrage(byte[] bytes) {
        GuardFreeBarrage info = new GuardFreeBarrage();
        parse(info, bytes);
        return info;
    }

    /**
     * Four ints, 16 bytes, in the same order as the first four fields of FreeShotBarrage: useridx,
     * roomid, FSBLeft, ret.
     */
    public static void parse(GuardFreeBarrage info, byte[] bytes) {
        int pos = 0;

        info.setUseridx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setRoomid(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setFSBLeft(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setRet(StructReader.readInt(bytes, pos));

    }

    public static RoomStickerInfo parseRoomStickerInfo(byte[] bytes) {
        RoomStickerInfo info = new RoomStickerInfo();
        parse(info, bytes);
        return info;
    }

    /**
     * Seven ints at offsets 0 to 24 cover 28 bytes, then content is a 64-byte string at 28, 92
     * bytes in all.
     */
    public static void parse(RoomStickerInfo info, byte[] bytes) {
        int pos = 0;

        info.setIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setType(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setX(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setY(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setDx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setDy(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setImageID(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setContent(StructReader.readString(bytes, pos, 64));

    }

    public static FreeShotBarrage parseFreeShotBarrage(byte[] bytes) {
        FreeShotBarrage info = new FreeShotBarrage();
        parse(info, bytes);
        return info;
    }

    /**
     * Six ints, 24 bytes; the first 16 bytes match the GuardFreeBarrage layout, and type at 16 and
     * broadcastFsbLeft at 20 extend it.
     */
    public static void parse(FreeShotBarrage info, byte[] bytes) {
        int pos = 0;

        info.setUseridx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setRoomid(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setFSBLeft(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setRet(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setType(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setBroadcastFsbLeft(StructReader.readInt(bytes, pos));

    }

    public static BlessingBagInfo parseBlessingBagInfo(byte[] bytes) {
        BlessingBagInfo info = new BlessingBagInfo();
        parse(info, bytes);
        return info;
    }

    /**
     * A long at 0, then int NLevel at 8, float percent at 12, int NStatus at 16 and int remainTime
     * at 20, 24 bytes in all.
     */
    public static void parse(BlessingBagInfo info, byte[] bytes) {
        int pos = 0;

        info.setNLuckBagId(StructReader.readLong(bytes, pos));
        pos += 8;

        info.setNLevel(StructReader.readInt(bytes, pos));
        pos += 4;

        // The float takes 4 bytes, the same step as an int, so pos still advances by 4.
        info.setPercent(StructReader.readFloat(bytes, pos));
        pos += 4;

        info.setNStatus(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setRemainTime(StructReader.readInt(bytes, pos));

    }

    public static EveryDayInfo parseEveryDayInfo(byte[] bytes) {
        EveryDayInfo info = new EveryDayInfo();
        parse(info, bytes);
        return info;
    }

    /**
     * Three ints at 0, 4 and 8, then two 128-byte strings at 12 and 140, 268 bytes in all.
     */
    public static void parse(EveryDayInfo info, byte[] bytes) {
        int pos = 0;

        info.setNum(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setSignState(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setPrice(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setInstrude(StructReader.readString(bytes, pos, 128));
        pos += 128;

        info.setIconUrl(StructReader.readString(bytes, pos, 128));

    }

    public static LockRoom parseLockRoom(byte[] bytes) {
        LockRoom info = new LockRoom();
        parse(info, bytes);
        return info;
    }

    /**
     * Five ints at 0 through 16, 20 bytes in all.
     */
    public static void parse(LockRoom info, byte[] bytes) {
        int pos = 0;

        info.setUserIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setGiftId(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setGiftNumber(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setDuration(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setCount(StructReader.readInt(bytes, pos));

    }

    public static MultiGift parseMultiGift(byte[] bytes) {
        MultiGift info = new MultiGift();
        parse(info, bytes);
        return info;
    }

    /**
     * Three ints, giftId, num and giftType, at 0, 4 and 8, 12 bytes in all.
     */
    public static void parse(MultiGift info, byte[] bytes) {
        int pos = 0;

        info.setGiftId(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setNum(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setGiftType(StructReader.readInt(bytes, pos));

    }

    public static RedPacketProgress parseRedPacketProgress(byte[] bytes) {
        RedPacketProgress info = new RedPacketProgress();
        parse(info, bytes);
        return info;
    }

    /**
     * A long at 0, five ints at 8 through 24, a 64-byte string at 28 and a 256-byte string at 92,
     * giving 348 bytes in all.
     */
    public static void parse(RedPacketProgress info, byte[] bytes) {
        int pos = 0;

        info.setNRedId(StructReader.readLong(bytes, pos));
        pos += 8;

        info.setNUserIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setNCondition(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setNAnChorIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setNTime(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setNDuration(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setNNickName(StructReader.readString(bytes, pos, 64));
        pos += 64;

        // Offset 92 is 28 plus 64, so the 256-byte photo string ends at byte 348.
        info.setNPhoto(StructReader.readString(bytes, pos, 256));

    }

    public static LotteryDrawNotifyBarrage parseLotteryDrawNotifyBarrage(byte[] bytes) {
        LotteryDrawNotifyBarrage info = new LotteryDrawNotifyBarrage();
        parse(info, bytes);
        return info;
    }

    /**
     * Three ints at 0, 4 and 8, then a 64-byte name at 12 and a 128-byte lotteryInfo at 76, 204
     * bytes in all.
     */
    public static void parse(LotteryDrawNotifyBarrage info, byte[] bytes) {
        int pos = 0;

        info.setRoomId(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setAnchorIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setServerId(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setName(StructReader.readString(bytes, pos, 64));
        pos += 64;

        info.setLotteryInfo(StructReader.readString(bytes, pos, 128));

    }

    public static PotentialInfo parsePotentialInfo(byte[] bytes) {
        PotentialInfo info = new PotentialInfo();
        parse(info, bytes);
        return info;
    }

    /**
     * A single int at offset 0, 4 bytes; pos is never advanced.
     */
    public static void parse(PotentialInfo info, byte[] bytes) {
        int pos = 0;

        info.setUseridx(StructReader.readInt(bytes, pos));

    }

    public static VipChargePopup parseVipChargePopup(byte[] bytes) {
        VipChargePopup info = new VipChargePopup();
        parse(info, bytes);
        return info;
    }

    /**
     * A type int at 0 and a 128-byte chargeinfo string at 4, 132 bytes in all.
     */
    public static void parse(VipChargePopup info, byte[] bytes) {
        int pos = 0;

        info.setType(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setChargeinfo(StructReader.readString(bytes, pos, 128));

    }

    public static RoomInvisible parseRoomInvisible(byte[] bytes) {
        RoomInvisible info = new RoomInvisible();
        parse(info, bytes);
        return info;
    }

    /**
     * Five ints at 0 through 16, 20 bytes in all.
     */
    public static void parse(RoomInvisible info, byte[] bytes) {
        int pos = 0;

        info.setUseridx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setRoomid(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setVisType(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setEnterinvisible(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setRoominvisible(StructReader.readInt(bytes, pos));

    }

    public static LockRoomInfo parseLockRoomInfo(byte[] bytes) {
        LockRoomInfo info = new LockRoomInfo();
        parse(info, bytes);
        return info;
    }

    /**
     * Three ints, 12 bytes, laid out like the first three fields of LockRoom, with the first
     * stored as idx here rather than userIdx.
     */
    public static void parse(LockRoomInfo info, byte[] bytes) {
        int pos = 0;

        info.setIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setGiftId(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setGiftNumber(StructReader.readInt(bytes, pos));

    }

    public static PkCrit parsePkCrit(byte[] bytes) {
        PkCrit info = new PkCrit();
        parse(info, bytes);
        return info;
    }

    /**
     * Two ints, anchorIdx at 0 and second at 4, 8 bytes.
     */
    public static void parse(PkCrit info, byte[] bytes) {
        int pos = 0;

        info.setAnchorIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setSecond(StructReader.readInt(bytes, pos));

    }

    public static RedPacketMessage parseRedPacketMessage(byte[] bytes) {
        RedPacketMessage info = new RedPacketMessage();
        parse(info, bytes);
        return info;
    }

    /**
     * Two ints, 64-byte strings at 8 and 72, a cash int at 136 and a redId long at 140, 148 bytes
     * in all; unlike the other red packet records, the long id comes last.
     */
    public static void parse(RedPacketMessage info, byte[] bytes) {
        int pos = 0;

        info.setMsgType(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setAnchorId(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setFromName(StructReader.readString(bytes, pos, 64));
        pos += 64;

        info.setWinName(StructReader.readString(bytes, pos, 64));
        pos += 64;

        info.setCash(StructReader.readInt(bytes, pos));
        pos += 4;

        // Offset 140 is 8 plus 64 plus 64 plus 4, so the record ends at 148.
        info.setRedId(StructReader.readLong(bytes, pos));

    }

    public static RedPacketStatus parseRedPacketStatus(byte[] bytes) {
        RedPacketStatus info = new RedPacketStatus();
        parse(info, bytes);
        return info;
    }

    /**
     * A long NRedId at 0, then ints at 8 and 12, 16 bytes.
     */
    public static void parse(RedPacketStatus info, byte[] bytes) {
        int pos = 0;

        info.setNRedId(StructReader.readLong(bytes, pos));
        pos += 8;

        info.setNStatus(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setNCash(StructReader.readInt(bytes, pos));

    }

    public static AddLockTime parseAddLockTime(byte[] bytes) {
        AddLockTime info = new AddLockTime();
        parse(info, bytes);
        return info;
    }

    /**
     * Two ints, idx at 0 and duration at 4, 8 bytes.
     */
    public static void parse(AddLockTime info, byte[] bytes) {
        int pos = 0;

        info.setIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setDuration(StructReader.readInt(bytes, pos));

    }

    public static MountChangeInfo parseMountChangeInfo(byte[] bytes) {
        MountChangeInfo info = new MountChangeInfo();
        parse(info, bytes);
        return info;
    }

    /**
     * Three ints at 0, 4 and 8, 12 bytes.
     */
    public static void parse(MountChangeInfo info, byte[] bytes) {
        int pos = 0;

        info.setUseridx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setMountid(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setType(StructReader.readInt(bytes, pos));

    }

    public static RedPacketOpen parseRedPacketOpen(byte[] bytes) {
        RedPacketOpen info = new RedPacketOpen();
        parse(info, bytes);
        return info;
    }

    /**
     * A long at 0, three ints at 8, 12 and 16, then a 64-byte nickname at 20, 84 bytes in all.
     */
    public static void parse(RedPacketOpen info, byte[] bytes) {
        int pos = 0;

        info.setNRedId(StructReader.readLong(bytes, pos));
        pos += 8;

        info.setNUserIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setNAnchorIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setNCash(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setCNickName(StructReader.readString(bytes, pos, 64));

    }

    public static GuardLevel parseGuardLevel(byte[] bytes) {
        GuardLevel info = new GuardLevel();
        parse(info, bytes);
        return info;
    }

    /**
     * Three ints at 0, 4 and 8, 12 bytes.
     */
    public static void parse(GuardLevel info, byte[] bytes) {
        int pos = 0;

        info.setUseridx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setGuardLevel(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setRemainhours(StructReader.readInt(bytes, pos));

    }

    public static LockRoomUpStream parseLockRoomUpStream(byte[] bytes) {
        LockRoomUpStream info = new LockRoomUpStream();
        parse(info, bytes);
        return info;
    }

    /**
     * An idx int at 0, then a 256-byte flv string at 4, 260 bytes in all.
     */
    public static void parse(LockRoomUpStream info, byte[] bytes) {
        int pos = 0;

        info.setIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setFlv(StructReader.readString(bytes, pos, 256));

    }

    public static BlessingBagResult parseBlessingBagResult(byte[] bytes) {
        BlessingBagResult info = new BlessingBagResult();
        parse(info, bytes);
        return info;
    }

    /**
     * A long at 0 and ints at 8 and 12, 16 bytes; the widths match RedPacketStatus though the
     * fields differ.
     */
    public static void parse(BlessingBagResult info, byte[] bytes) {
        int pos = 0;

        info.setNLuckBagId(StructReader.readLong(bytes, pos));
        pos += 8;

        info.setNUserIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setNCash(StructReader.readInt(bytes, pos));

    }

    public static SvgaPlayInfo parseSvgaPlayInfo(byte[] bytes) {
        SvgaPlayInfo info = new SvgaPlayInfo();
        parse(info, bytes);
        return info;
    }

    /**
     * A type int at 0, a 128-byte svgaurl at 4 and a 256-byte content at 132, 388 bytes in all.
     */
    public static void parse(SvgaPlayInfo info, byte[] bytes) {
        int pos = 0;

        info.setType(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setSvgaurl(StructReader.readString(bytes, pos, 128));
        pos += 128;

        info.setContent(StructReader.readString(bytes, pos, 256));

    }

    public static CancelLockRoom parseCancelLockRoom(byte[] bytes) {
        CancelLockRoom info = new CancelLockRoom();
        parse(info, bytes);
        return info;
    }

    /**
     * Only idx at offset 0 is read, 4 bytes.
     */
    public static void parse(CancelLockRoom info, byte[] bytes) {
        int pos = 0;

        info.setIdx(StructReader.readInt(bytes, pos));

    }

    public static PkForwardEnd parsePkForwardEnd(byte[] bytes) {
        PkForwardEnd info = new PkForwardEnd();
        parse(info, bytes);
        return info;
    }

    /**
     * Three ints at 0, 4 and 8, then the long orderId at 12, 20 bytes in all.
     */
    public static void parse(PkForwardEnd info, byte[] bytes) {
        int pos = 0;

        info.setFromIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setToIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setToRoomId(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setOrderId(StructReader.readLong(bytes, pos));

    }

    public static PkVoiceState parsePkVoiceState(byte[] bytes) {
        PkVoiceState info = new PkVoiceState();
        parse(info, bytes);
        return info;
    }

    /**
     * Two ints at 0 and 4, 8 bytes.
     */
    public static void parse(PkVoiceState info, byte[] bytes) {
        int pos = 0;

        info.setUserIdx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setStatus(StructReader.readInt(bytes, pos));

    }

    public static GuardExpireInfo parseGuardExpireInfo(byte[] bytes) {
        GuardExpireInfo info = new GuardExpireInfo();
        parse(info, bytes);
        return info;
    }

    /**
     * Seven ints fill 28 bytes, then strings of 64, 128 and 128 bytes start at 28, 92 and 220, 348
     * bytes in all.
     */
    public static void parse(GuardExpireInfo info, byte[] bytes) {
        int pos = 0;

        info.setFromUseridx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setToUseridx(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setGuardlevel(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setDiscount(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setPrice(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setDaynum(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setGoodsid(StructReader.readInt(bytes, pos));
        pos += 4;

        info.setToUserNickname(StructReader.readString(bytes, pos, 64));
        pos += 64;

        info.setPhoto(StructReader.readString(bytes, pos, 128));
        pos += 128;

        // Offset 220 is 92 plus 128, and this last 128-byte string ends at 348.
        info.setInfo(StructReader.readString(bytes, pos, 128));

    }

}
