/*
 * Turns fixed-layout byte records into message models using StructReader. Each model type has a
 * parseX factory that creates an empty model and passes it to an overloaded parse(model, data),
 * which writes each field from a hard-coded byte offset. Ints take 4 bytes and strings take their
 * stated length, so each offset is the previous one plus that size. The offsets must match the
 * sender's layout exactly, and the array must reach the end of the last field read; the methods
 * keep no state.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.struct.StructReader;

public final class ModelParseUtil {
   public static MrUpCountDown parseMrUpCountDown(byte[] data) {
      MrUpCountDown mrUpCountDown = new MrUpCountDown();
      parse(mrUpCountDown, data);
      return mrUpCountDown;
   }

   /**
    * Five ints in 20 bytes: the countdown at 0, then four cash values at 4, 8, 12 and 16.
    */
   public static void parse(MrUpCountDown model, byte[] data) {
      model.setNCountDown(StructReader.readInt(data, 0));
      model.setNCash0(StructReader.readInt(data, 4));
      model.setNCash1(StructReader.readInt(data, 8));
      model.setNCash2(StructReader.readInt(data, 12));
      model.setNCash3(StructReader.readInt(data, 16));
   }

   public static MrSwitchVideo parseMrSwitchVideo(byte[] data) {
      MrSwitchVideo mrSwitchVideo = new MrSwitchVideo();
      parse(mrSwitchVideo, data);
      return mrSwitchVideo;
   }

   /**
    * Two ints in 8 bytes: index, then status.
    */
   public static void parse(MrSwitchVideo model, byte[] data) {
      model.setNIndex(StructReader.readInt(data, 0));
      model.setStatus(StructReader.readInt(data, 4));
   }

   public static VideoChatOperateAdmin parseVideoChatOperateAdmin(byte[] data) {
      VideoChatOperateAdmin videoChatOperateAdmin = new VideoChatOperateAdmin();
      parse(videoChatOperateAdmin, data);
      return videoChatOperateAdmin;
   }

   /**
    * Six ints in 24 bytes, from the room id at 0 to led at 20.
    */
   public static void parse(VideoChatOperateAdmin model, byte[] data) {
      model.setRoomId(StructReader.readInt(data, 0));
      model.setServerId(StructReader.readInt(data, 4));
      model.setFromUserIDx(StructReader.readInt(data, 8));
      model.setToUserIDx(StructReader.readInt(data, 12));
      model.setOp(StructReader.readInt(data, 16));
      model.setLed(StructReader.readInt(data, 20));
   }

   public static VoiceUpMic parseVoiceUpMic(byte[] data) {
      VoiceUpMic voiceUpMic = new VoiceUpMic();
      parse(voiceUpMic, data);
      return voiceUpMic;
   }

   /**
    * Three ints go straight into fields and two more through setters, then a 256-byte string
    * starts at 20, so the record spans 276 bytes.
    */
   public static void parse(VoiceUpMic model, byte[] data) {
      model.fromIdx = StructReader.readInt(data, 0);
      model.toUseridx = StructReader.readInt(data, 4);
      model.index = StructReader.readInt(data, 8);
      model.setIsAudioOpen(StructReader.readInt(data, 12));
      model.setRet(StructReader.readInt(data, 16));
      model.setRtmp_flv(StructReader.readString(data, 20, 256));
   }

   public static TgMrFreeUpPhone parseTgMrFreeUpPhone(byte[] data) {
      TgMrFreeUpPhone tgMrFreeUpPhone = new TgMrFreeUpPhone();
      parse(tgMrFreeUpPhone, data);
      return tgMrFreeUpPhone;
   }

   public static void parse(TgMrFreeUpPhone model, byte[] data) {
      model.setNUseridx(StructReader.readInt(data, 0));
      model.setNCount(StructReader.readInt(data, 4));
   }

   public static EnterRoomResult parseEnterRoomResult(byte[] data) {
      EnterRoomResult enterRoomResult = new EnterRoomResult();
      parse(enterRoomResult, data);
      return enterRoomResult;
   }

   /**
    * ret is at 0 and index at 4, then a 64-byte error string covers bytes 8 to 71, which puts
    * roomType at 8 + 64 = 72 in a 76-byte record.
    */
   public static void parse(EnterRoomResult model, byte[] data) {
      model.setRet(StructReader.readInt(data, 0));
      model.setIndex(StructReader.readInt(data, 4));
      model.szError = StructReader.readString(data, 8, 64);
      model.setRoomType(StructReader.readInt(data, 72));
   }

   public static VideoChatSwitchAudio parseVideoChatSwitchAudio(byte[] data) {
      VideoChatSwitchAudio videoChatSwitchAudio = new VideoChatSwitchAudio();
      parse(videoChatSwitchAudio, data);
      return videoChatSwitchAudio;
   }

   public static void parse(VideoChatSwitchAudio model, byte[] data) {
      model.setIndex(StructReader.readInt(data, 0));
      model.setStatus(StructReader.readInt(data, 4));
   }

   public static MrJoinHands parseMrJoinHands(byte[] data) {
      MrJoinHands mrJoinHands = new MrJoinHands();
      parse(mrJoinHands, data);
      return mrJoinHands;
   }

   /**
    * Three 200-byte and two 64-byte strings sit between the ints: photo 4 to 203, name 204 to 267,
    * user index at 268, photo 272 to 471, name 472 to 535 and the svga url 536 to 735, 736 bytes
    * in all.
    */
   public static void parse(MrJoinHands model, byte[] data) {
      model.setAnchorIdx(StructReader.readInt(data, 0));
      model.setAnchorPhoto(StructReader.readString(data, 4, 200));
      model.setAnchorNickName(StructReader.readString(data, 204, 64));
      model.setNUserIdx(StructReader.readInt(data, 268));
      model.setPhoto(StructReader.readString(data, 272, 200));
      model.setNickName(StructReader.readString(data, 472, 64));
      model.setSvgaUrl(StructReader.readString(data, 536, 200));
   }

   public static MrTopPhotos parseMrTopPhotos(byte[] data) {
      MrTopPhotos mrTopPhotos = new MrTopPhotos();
      parse(mrTopPhotos, data);
      return mrTopPhotos;
   }

   /**
    * Four 200-byte strings back to back at 0, 200, 400 and 600, 800 bytes in all.
    */
   public static void parse(MrTopPhotos model, byte[] data) {
      model.setSzPhoto0(StructReader.readString(data, 0, 200));
      model.setSzPhoto1(StructReader.readString(data, 200, 200));
      model.setSzPhoto2(StructReader.readString(data, 400, 200));
      model.setSzPhoto3(StructReader.readString(data, 600, 200));
   }

   public static MrReCountDown parseMrReCountDown(byte[] data) {
      MrReCountDown mrReCountDown = new MrReCountDown();
      parse(mrReCountDown, data);
      return mrReCountDown;
   }

   /**
    * A single int at offset 0; only the first 4 bytes are read.
    */
   public static void parse(MrReCountDown model, byte[] data) {
      model.setNCountDown(StructReader.readInt(data, 0));
   }

   public static MrRoomSetting parseMrRoomSetting(byte[] data) {
      MrRoomSetting mrRoomSetting = new MrRoomSetting();
      parse(mrRoomSetting, data);
      return mrRoomSetting;
   }

   /**
    * The 100-byte title spans 8 to 107, so the three ints after it sit at 108, 112 and 116, ending
    * at byte 120.
    */
   public static void parse(MrRoomSetting model, byte[] data) {
      model.setRoomId(StructReader.readInt(data, 0));
      model.setServerId(StructReader.readInt(data, 4));
      model.setSzTitle(StructReader.readString(data, 8, 100));
      model.setNCountDown(StructReader.readInt(data, 108));
      model.setNRet(StructReader.readInt(data, 112));
      model.setUseridx(StructReader.readInt(data, 116));
   }

   public static VideoChatDownMic parseVideoChatDownMic(byte[] data) {
      VideoChatDownMic videoChatDownMic = new VideoChatDownMic();
      parse(videoChatDownMic, data);
      return videoChatDownMic;
   }

   /**
    * The same first three ints as the up-mic records, 12 bytes with nothing after them.
    */
   public static void parse(VideoChatDownMic model, byte[] data) {
      model.fromIdx = StructReader.readInt(data, 0);
      model.toUseridx = StructReader.readInt(data, 4);
      model.index = StructReader.readInt(data, 8);
   }

   public static TgMrRoomInfo parseTgMrRoomInfo(byte[] data) {
      TgMrRoomInfo tgMrRoomInfo = new TgMrRoomInfo();
      parse(tgMrRoomInfo, data);
      return tgMrRoomInfo;
   }

   /**
    * Three ints at 0, 4 and 8: room id, room type and gift id.
    */
   public static void parse(TgMrRoomInfo model, byte[] data) {
      model.setNRoomId(StructReader.readInt(data, 0));
      model.setNRoomType(StructReader.readInt(data, 4));
      model.setNGiftId(StructReader.readInt(data, 8));
   }

   public static VideoChatUpMic parseVideoChatUpMic(byte[] data) {
      VideoChatUpMic videoChatUpMic = new VideoChatUpMic();
      parse(videoChatUpMic, data);
      return videoChatUpMic;
   }

   /**
    * After five ints, a 32-byte key fills 20 to 51 and a 4-byte pid fills 52 to 55, 56 bytes in
    * all.
    */
   public static void parse(VideoChatUpMic model, byte[] data) {
      model.fromIdx = StructReader.readInt(data, 0);
      model.toUseridx = StructReader.readInt(data, 4);
      model.index = StructReader.readInt(data, 8);
      model.setShowVideo(StructReader.readInt(data, 12));
      model.setRet(StructReader.readInt(data, 16));
      model.setRTMP_key(StructReader.readString(data, 20, 32));
      model.setRTMP_pid(StructReader.readString(data, 52, 4));
   }

   public static ChatRoomNotice parseChatRoomNotice(byte[] data) {
      ChatRoomNotice chatRoomNotice = new ChatRoomNotice();
      parse(chatRoomNotice, data);
      return chatRoomNotice;
   }

   /**
    * The only variable-length record: the notice takes every byte after the 12-byte header instead
    * of the stored length, so a 112-byte array gives a 100-byte read; arrays shorter than 12 bytes
    * give a negative length.
    */
   public static void parse(ChatRoomNotice model, byte[] data) {
      model.roomId = StructReader.readInt(data, 0);
      model.serverId = StructReader.readInt(data, 4);
      model.setNoticeLength(StructReader.readInt(data, 8));
      model.setNotice(StructReader.readString(data, 12, data.length - 12));
   }

   public static MrCancelUpPhone parseMrCancelUpPhone(byte[] data) {
      MrCancelUpPhone mrCancelUpPhone = new MrCancelUpPhone();
      parse(mrCancelUpPhone, data);
      return mrCancelUpPhone;
   }

   public static void parse(MrCancelUpPhone model, byte[] data) {
      model.setNRoomId(StructReader.readInt(data, 0));
      model.setNUserIdx(StructReader.readInt(data, 4));
   }

   public static TgMrUserCountdown parseTgMrUserCountdown(byte[] data) {
      TgMrUserCountdown tgMrUserCountdown = new TgMrUserCountdown();
      parse(tgMrUserCountdown, data);
      return tgMrUserCountdown;
   }

   /**
    * Three ints in 12 bytes: user index, countdown, then the show-countdown value.
    */
   public static void parse(TgMrUserCountdown model, byte[] data) {
      model.setNUseridx(StructReader.readInt(data, 0));
      model.setNCountdown(StructReader.readInt(data, 4));
      model.setNShowCountdown(StructReader.readInt(data, 8));
   }
}
