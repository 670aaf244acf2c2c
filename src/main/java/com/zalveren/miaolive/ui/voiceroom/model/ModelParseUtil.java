/*
 * Decodes fixed-layout binary packet bodies into voice room model objects by reading values at
 * hard-coded byte offsets with StructReader. Each model has a pair of methods: a parseX factory
 * creates an empty instance, passes it to the matching parse(child, buffer) overload, and returns
 * it. The overload fills an existing object in place, so callers can also refill an instance they
 * already hold. The offsets accumulate field by field, so each int takes 4 bytes, each fixed-width
 * string its stated width, and the long has no padding before it.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import com.zalveren.struct.StructReader;

public final class ModelParseUtil {

    public static VoiceGiftCountState parseVoiceGiftCountState(byte[] buffer) {
        VoiceGiftCountState parent = new VoiceGiftCountState();
        parse(parent, buffer);
        return parent;
    }

    public static void parse(VoiceGiftCountState child, byte[] buffer) {
        child.setShowState(StructReader.readInt(buffer, 0));
    }

    public static VrRoomSetting parseVrRoomSetting(byte[] buffer) {
        VrRoomSetting parent = new VrRoomSetting();
        parse(parent, buffer);
        return parent;
    }

    /**
     * The room name is 64 bytes starting at 16, so the password starts at 80 (16 + 64) and runs 8
     * bytes, to 88. The buffer must therefore hold at least 100 bytes, up to the end of the gift
     * counter at 96.
     */
    public static void parse(VrRoomSetting child, byte[] buffer) {
        child.setRoomid(StructReader.readInt(buffer, 0));
        child.setServerId(StructReader.readInt(buffer, 4));
        child.setType(StructReader.readInt(buffer, 8));
        child.setRet(StructReader.readInt(buffer, 12));
        child.setRoomName(StructReader.readString(buffer, 16, 64));
        child.setPwd(StructReader.readString(buffer, 80, 8));
        child.setGuest(StructReader.readInt(buffer, 88));
        child.setAutoPhone(StructReader.readInt(buffer, 92));
        child.setGiftCounter(StructReader.readInt(buffer, 96));
    }

     public static VoiceRoomNotice parseVoiceRoomNotice(byte[] buffer) {
        VoiceRoomNotice parent = new VoiceRoomNotice();
        parse(parent, buffer);
        return parent;
    }

    public static void parse(VoiceRoomNotice child, byte[] buffer) {
        child.setRoomId(StructReader.readInt(buffer, 0));
        child.setServerId(StructReader.readInt(buffer, 4));
        child.setTitle(StructReader.readString(buffer, 8, 64));
        child.setContentLength(StructReader.readInt(buffer, 72));
        // The notice is sized from the buffer rather than from the value read at 72. For example,
        // a 200-byte buffer yields a 124-byte notice read from offset 76.
        child.setNotice(StructReader.readString(buffer, 76, buffer.length - 76));
    }

    public static BossSeatInfo parseBossSeatInfo(byte[] buffer) {
        BossSeatInfo parent = new BossSeatInfo();
        parse(parent, buffer);
        return parent;
    }

    /**
     * 解析BossSeatInfo
     */
    public static void parse(BossSeatInfo child, byte[] buffer) {
        child.setShowState(StructReader.readInt(buffer, 0));
        child.setIndex(StructReader.readInt(buffer, 4));
        // The SVGA URL takes every byte after the two leading ints. For example, a 40-byte buffer
        // gives a 32-byte string.
        child.setSvgaUrl(StructReader.readString(buffer, 8, buffer.length - 8));
    }

    public static VoiceAdminInvite parseVoiceAdminInvite(byte[] buffer) {
        VoiceAdminInvite parent = new VoiceAdminInvite();
        parse(parent, buffer);
        return parent;
    }

    /**
     * 解析VoiceAdminInvite
     */
    public static void parse(VoiceAdminInvite child, byte[] buffer) {
        child.setFromUserid(StructReader.readInt(buffer, 0));
        child.setToUserid(StructReader.readInt(buffer, 4));
        // The two 64-byte strings sit at 8 and 72 (8 + 64), so the trailing ints fall at 136 (72 +
        // 64) and 140. The record is 144 bytes.
        child.setFromNickName(StructReader.readString(buffer, 8, 64));
        child.setServerName(StructReader.readString(buffer, 72, 64));
        child.setLed(StructReader.readInt(buffer, 136));
        child.setOp(StructReader.readInt(buffer, 140));
    }

     public static VoiceGiftCount parseVoiceGiftCount(byte[] buffer) {
        VoiceGiftCount parent = new VoiceGiftCount();
        parse(parent, buffer);
        return parent;
    }

    public static void parse(VoiceGiftCount child, byte[] buffer) {
        child.setUserIdx(StructReader.readInt(buffer, 0));
        // The long starts at offset 4, directly after the 4-byte user index, with no alignment
        // gap.
        child.setCash(StructReader.readLong(buffer, 4));
    }

}
