/*
 * Decodes fixed-layout binary IM records into model objects by reading each field at a fixed byte
 * offset through StructReader. Each record type has a parseX factory that creates an empty model
 * and hands it to an overloaded parse(model, buff), which fills it in place; Java picks the
 * overload from the static type of the first argument. Strings occupy fixed-width slots of 32, 64,
 * 128 or 1024 bytes. The offsets show that ints take 4 bytes and longs 8, so each offset is the
 * previous offset plus the previous field's width.
 */
package com.zalveren.miaolive.model.im;

import com.zalveren.struct.StructReader;

public final class ImParseUtil {


    /**
     * IM 用户状态
     */
    public static IMUserStatus parseIMUserStatus(byte[] buff) {
        IMUserStatus imUserStatus = new IMUserStatus();
        parse(imUserStatus, buff);
        return imUserStatus;
    }

    /**
     * Fills a caller-supplied object, so an existing instance can be refilled. The layout is a
     * 32-byte user id, then ints at 32, 36 and 40 and a long at 44, so the record spans 52 bytes.
     */
    public static void parse(IMUserStatus imUserStatus, byte[] buff) {
        imUserStatus.setUser_id(StructReader.readString(buff, 0, 32));
        imUserStatus.setUseridx(StructReader.readInt(buff, 32));
        imUserStatus.setOnline(StructReader.readInt(buff, 36));
        imUserStatus.setManual(StructReader.readInt(buff, 40));
        imUserStatus.setLast_activity_at(StructReader.readLong(buff, 44));
    }

    /**
     * IM  登录信息
     */
    public static IMLoginInfo parseIMLoginInfo(byte[] buff) {
        IMLoginInfo imLoginInfo = new IMLoginInfo();
        parse(imLoginInfo, buff);
        return imLoginInfo;
    }

    /**
     * Fills an IMLoginInfo despite the parameter name. Four 32-byte strings cover bytes 0–127,
     * then three ints sit at 128, 132 and 136, so the record ends at byte 140.
     */
    public static void parse(IMLoginInfo imUserStatus, byte[] buff) {
        imUserStatus.setId(StructReader.readString(buff, 0, 32));
        imUserStatus.setUsername(StructReader.readString(buff, 32, 32));
        imUserStatus.setEmail(StructReader.readString(buff, 64, 32));
        imUserStatus.setNickname(StructReader.readString(buff, 96, 32));
        imUserStatus.setCreateat(StructReader.readInt(buff, 128));
        imUserStatus.setUpdateat(StructReader.readInt(buff, 132));
        imUserStatus.setDeleteat(StructReader.readInt(buff, 136));
    }

    /**
     * IM 未读消息
     */
    public static IMUnReadChat parseIMUnReadChat(byte[] buff) {
        IMUnReadChat imUserStatus = new IMUnReadChat();
        parse(imUserStatus, buff);
        return imUserStatus;
    }

    /**
     * Three longs at 64, 72 and 80 end at 88, where the 128-byte hashtags slot starts. The
     * 1024-byte message at 280 ends at 1304, where root_id begins, and the record ends at 1400.
     */
    public static void parse(IMUnReadChat imUserStatus, byte[] buff) {
        imUserStatus.setUser_id(StructReader.readString(buff, 0, 32));
        imUserStatus.setTouserid(StructReader.readString(buff, 32, 32));
        imUserStatus.setCreateat(StructReader.readLong(buff, 64));
        imUserStatus.setUpdateat(StructReader.readLong(buff, 72));
        imUserStatus.setDeleteat(StructReader.readLong(buff, 80));
        imUserStatus.setHashtags(StructReader.readString(buff, 88, 128));
        imUserStatus.setId(StructReader.readString(buff, 216, 64));
        imUserStatus.setMessage(StructReader.readString(buff, 280, 1024));
        imUserStatus.setRoot_id(StructReader.readString(buff, 1304, 32));
        imUserStatus.setFromusername(StructReader.readString(buff, 1336, 32));
        imUserStatus.setTousername(StructReader.readString(buff, 1368, 32));
    }

    /**
     * IM 发送消息
     */
    public static IMPostMsg parseIMPostMsg(byte[] buff) {
        IMPostMsg imPostMsg = new IMPostMsg();
        parse(imPostMsg, buff);
        return imPostMsg;
    }

    /**
     * Uses the same first 104 bytes of layout as IMPostMsgResult. The message, however, is read
     * here as a 32-byte slot, so this record ends at byte 136.
     */
    public static void parse(IMPostMsg imUserStatus, byte[] buff) {
        imUserStatus.setClientid(StructReader.readString(buff, 0, 32));
        imUserStatus.setFromuserid(StructReader.readString(buff, 32, 32));
        imUserStatus.setTouserid(StructReader.readString(buff, 64, 32));
        imUserStatus.setFromUserPlatId(StructReader.readInt(buff, 96));
        imUserStatus.setToUserPlatId(StructReader.readInt(buff, 100));
        imUserStatus.setMessage(StructReader.readString(buff, 104, 32));
    }

    /**
     * IM 发送消息结果
     */
    public static IMPostMsgResult parseIMPostMsgResult(byte[] buff) {
        IMPostMsgResult imPostMsgResult = new IMPostMsgResult();
        parse(imPostMsgResult, buff);
        return imPostMsgResult;
    }

    /**
     * The 1024-byte message at 104 ends at 1128, where the 32-byte msgid starts. The ok flag is an
     * int at 1160, so the record spans 1164 bytes.
     */
    public static void parse(IMPostMsgResult imUserStatus, byte[] buff) {
        imUserStatus.setClientid(StructReader.readString(buff, 0, 32));
        imUserStatus.setFromuserid(StructReader.readString(buff, 32, 32));
        imUserStatus.setTouserid(StructReader.readString(buff, 64, 32));
        imUserStatus.setFromUserPlatId(StructReader.readInt(buff, 96));
        imUserStatus.setToUserPlatId(StructReader.readInt(buff, 100));
        imUserStatus.setMessage(StructReader.readString(buff, 104, 1024));
        imUserStatus.setMsgid(StructReader.readString(buff, 1128, 32));
        imUserStatus.setOk(StructReader.readInt(buff, 1160));
    }


    /**
     * IM收到  消息
     */
    public static IMReceiveMsg parseIMReceiveMsg(byte[] buff) {
        IMReceiveMsg imReceiveMsg = new IMReceiveMsg();
        parse(imReceiveMsg, buff);
        return imReceiveMsg;
    }

    /**
     * Unlike the other layouts, the message comes first, at offset 0. Five 32-byte strings follow
     * from 1024 to 1183, then four longs at 1184–1215, with reply_count read as a long.
     */
    public static void parse(IMReceiveMsg imUserStatus, byte[] buff) {
        imUserStatus.setMsg(StructReader.readString(buff, 0, 1024));
        imUserStatus.setTouserid(StructReader.readString(buff, 1024, 32));
        imUserStatus.setFromuserid(StructReader.readString(buff, 1056, 32));
        imUserStatus.setFromusername(StructReader.readString(buff, 1088, 32));
        imUserStatus.setTousername(StructReader.readString(buff, 1120, 32));
        imUserStatus.setId(StructReader.readString(buff, 1152, 32));
        imUserStatus.setCreateat(StructReader.readLong(buff, 1184));
        imUserStatus.setUpdateat(StructReader.readLong(buff, 1192));
        imUserStatus.setDeleteat(StructReader.readLong(buff, 1200));
        imUserStatus.setReply_count(StructReader.readLong(buff, 1208));
    }

}
