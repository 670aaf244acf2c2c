/*
 * Builds a lookup from model classes to ParserInfo entries, each made from a parse name string,
 * the model class and the utility class that holds the parser. A static initializer fills one
 * shared map through register when the class is first initialized, and findParser only reads that
 * map afterwards. Models come from four packages, and each package is paired with its own holder:
 * ImParseUtil for the im models, and one of three ModelParseUtil classes for the model,
 * multiplayer video and voice room packages. Lookups match the exact Class object, so an
 * unregistered type gets null rather than a fallback.
 */
package com.zalveren.miaolive;

import com.zalveren.miaolive.model.AddLockTime;
import com.zalveren.miaolive.model.BlessingBagInfo;
import com.zalveren.miaolive.model.BlessingBagResult;
import com.zalveren.miaolive.model.CancelLockRoom;
import com.zalveren.miaolive.model.DrawLotReward;
import com.zalveren.miaolive.model.EveryDayInfo;
import com.zalveren.miaolive.model.FreeShotBarrage;
import com.zalveren.miaolive.model.GuardChargeMessage;
import com.zalveren.miaolive.model.GuardExpireInfo;
import com.zalveren.miaolive.model.GuardFreeBarrage;
import com.zalveren.miaolive.model.GuardLevel;
import com.zalveren.miaolive.model.LockRoom;
import com.zalveren.miaolive.model.LockRoomInfo;
import com.zalveren.miaolive.model.LockRoomUpStream;
import com.zalveren.miaolive.model.LotteryDrawNotifyBarrage;
import com.zalveren.miaolive.model.ModelParseUtil;
import com.zalveren.miaolive.model.MountChangeInfo;
import com.zalveren.miaolive.model.MultiGift;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkForwardEnd;
import com.zalveren.miaolive.model.PkVoiceState;
import com.zalveren.miaolive.model.PotentialInfo;
import com.zalveren.miaolive.model.RankInfo;
import com.zalveren.miaolive.model.RedPacketMessage;
import com.zalveren.miaolive.model.RedPacketOpen;
import com.zalveren.miaolive.model.RedPacketProgress;
import com.zalveren.miaolive.model.RedPacketStatus;
import com.zalveren.miaolive.model.RoomInvisible;
import com.zalveren.miaolive.model.RoomStickerInfo;
import com.zalveren.miaolive.model.SvgaPlayInfo;
import com.zalveren.miaolive.model.UserRoomHideInfo;
import com.zalveren.miaolive.model.VipChargePopup;
import com.zalveren.miaolive.model.VipSysChargeInfo;
import com.zalveren.miaolive.model.VoiceGameInfo;
import com.zalveren.miaolive.model.im.IMLoginInfo;
import com.zalveren.miaolive.model.im.IMPostMsg;
import com.zalveren.miaolive.model.im.IMPostMsgResult;
import com.zalveren.miaolive.model.im.IMReceiveMsg;
import com.zalveren.miaolive.model.im.IMUnReadChat;
import com.zalveren.miaolive.model.im.IMUserStatus;
import com.zalveren.miaolive.model.im.ImParseUtil;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomNotice;
import com.zalveren.miaolive.ui.multiplayervideo.model.EnterRoomResult;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrJoinHands;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrReCountDown;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrRoomSetting;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrSwitchVideo;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrTopPhotos;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrUpCountDown;
import com.zalveren.miaolive.ui.multiplayervideo.model.TgMrFreeUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.TgMrRoomInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.TgMrUserCountdown;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatDownMic;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatUpMic;
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic;
import com.zalveren.miaolive.ui.voiceroom.model.BossSeatInfo;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceAdminInvite;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceGiftCount;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceGiftCountState;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomNotice;
import com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting;
import com.zalveren.struct.parser.ParserIndex;
import com.zalveren.struct.parser.ParserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances hold no state of their own; every instance answers from the same static map, so
 * creating several costs nothing extra and they all return the same entries.
 */
public final class ModelParserRegistry implements ParserIndex {

  // Parsers keyed by the model class they produce.
  private static final Map<Class<?>, ParserInfo> parsers = new HashMap<>();

  static {
    // The JVM finishes this static block before any instance of the class exists, so findParser
    // never sees a half-filled map. Entry order has no effect because the map is keyed by class,
    // but giving the same model class twice would leave only the later entry.
    register(new ParserInfo("parseIMLoginInfo", IMLoginInfo.class, ImParseUtil.class));
    // Each name string is "parse" followed by the model's simple class name, so RedPacketMessage
    // gets "parseRedPacketMessage"; new entries should keep that pairing alongside the matching
    // holder.
    register(new ParserInfo("parseRedPacketMessage", RedPacketMessage.class, ModelParseUtil.class));
    // Three different classes share the simple name ModelParseUtil. Only the one in
    // com.zalveren.miaolive.model is imported, so the multiplayer video and voice room ones are
    // written fully qualified. Choosing the wrong holder still compiles, so each entry has to be
    // checked against the package its model comes from.
    register(new ParserInfo("parseTgMrUserCountdown", TgMrUserCountdown.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    // RedPacketOpen comes from com.zalveren.miaolive.model, so the unqualified, imported
    // ModelParseUtil is the right holder here.
    register(new ParserInfo("parseRedPacketOpen", RedPacketOpen.class, ModelParseUtil.class));
    register(new ParserInfo("parseVideoChatDownMic", VideoChatDownMic.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    register(new ParserInfo("parseEnterRoomResult", EnterRoomResult.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    register(new ParserInfo("parseVideoChatUpMic", VideoChatUpMic.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    register(new ParserInfo("parseRankInfo", RankInfo.class, ModelParseUtil.class));
    // The holder follows the model's package, not its name: VoiceGameInfo is imported from
    // com.zalveren.miaolive.model, so it uses the imported ModelParseUtil rather than the voice
    // room one.
    register(new ParserInfo("parseVoiceGameInfo", VoiceGameInfo.class, ModelParseUtil.class));
    register(new ParserInfo("parseMrReCountDown", MrReCountDown.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    // Models from com.zalveren.miaolive.model.im all pair with ImParseUtil, never with any
    // ModelParseUtil.
    register(new ParserInfo("parseIMPostMsgResult", IMPostMsgResult.class, ImParseUtil.class));
    // VoiceUpMic is imported from the multiplayer video package despite its name, which is why its
    // holder is the multiplayer video ModelParseUtil and not the voice room one.
    register(new ParserInfo("parseVoiceUpMic", VoiceUpMic.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    register(new ParserInfo("parseMountChangeInfo", MountChangeInfo.class, ModelParseUtil.class));
    // Voice room models use the third ModelParseUtil, the one in
    // com.zalveren.miaolive.ui.voiceroom.model.
    register(new ParserInfo("parseVoiceRoomNotice", VoiceRoomNotice.class,
        com.zalveren.miaolive.ui.voiceroom.model.ModelParseUtil.class));
    register(new ParserInfo("parseSvgaPlayInfo", SvgaPlayInfo.class, ModelParseUtil.class));
    register(new ParserInfo("parseMultiGift", MultiGift.class, ModelParseUtil.class));
    register(new ParserInfo("parseTgMrFreeUpPhone", TgMrFreeUpPhone.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    register(new ParserInfo("parseRoomStickerInfo", RoomStickerInfo.class, ModelParseUtil.class));
    register(new ParserInfo("parseMrSwitchVideo", MrSwitchVideo.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    register(new ParserInfo("parsePkVoiceState", PkVoiceState.class, ModelParseUtil.class));
    register(new ParserInfo("parseRedPacketProgress", RedPacketProgress.class, ModelParseUtil.class));
    register(new ParserInfo("parseRoomInvisible", RoomInvisible.class, ModelParseUtil.class));
    register(new ParserInfo("parseGuardLevel", GuardLevel.class, ModelParseUtil.class));
    register(new ParserInfo("parseBlessingBagResult", BlessingBagResult.class, ModelParseUtil.class));
    register(new ParserInfo("parsePkForwardEnd", PkForwardEnd.class, ModelParseUtil.class));
    register(new ParserInfo("parseMrCancelUpPhone", MrCancelUpPhone.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    register(new ParserInfo("parsePotentialInfo", PotentialInfo.class, ModelParseUtil.class));
    register(new ParserInfo("parseVideoChatSwitchAudio", VideoChatSwitchAudio.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    register(new ParserInfo("parseGuardExpireInfo", GuardExpireInfo.class, ModelParseUtil.class));
    register(new ParserInfo("parseIMReceiveMsg", IMReceiveMsg.class, ImParseUtil.class));
    register(new ParserInfo("parseRedPacketStatus", RedPacketStatus.class, ModelParseUtil.class));
    register(new ParserInfo("parseVipChargePopup", VipChargePopup.class, ModelParseUtil.class));
    register(new ParserInfo("parseGuardChargeMessage", GuardChargeMessage.class, ModelParseUtil.class));
    register(new ParserInfo("parseIMUserStatus", IMUserStatus.class, ImParseUtil.class));
    register(new ParserInfo("parseChatRoomNotice", ChatRoomNotice.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    register(new ParserInfo("parseTgMrRoomInfo", TgMrRoomInfo.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    register(new ParserInfo("parseMrJoinHands", MrJoinHands.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    register(new ParserInfo("parseMrUpCountDown", MrUpCountDown.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    register(new ParserInfo("parseAddLockTime", AddLockTime.class, ModelParseUtil.class));
    register(new ParserInfo("parseGuardFreeBarrage", GuardFreeBarrage.class, ModelParseUtil.class));
    register(new ParserInfo("parseLockRoomInfo", LockRoomInfo.class, ModelParseUtil.class));
    // VrRoomSetting and MrRoomSetting (registered further down) have similar names but live in
    // different packages, so they pair with different ModelParseUtil holders.
    register(new ParserInfo("parseVrRoomSetting", VrRoomSetting.class,
        com.zalveren.miaolive.ui.voiceroom.model.ModelParseUtil.class));
    register(new ParserInfo("parseVideoChatOperateAdmin", VideoChatOperateAdmin.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    register(new ParserInfo("parseVipSysChargeInfo", VipSysChargeInfo.class, ModelParseUtil.class));
    register(new ParserInfo("parseIMPostMsg", IMPostMsg.class, ImParseUtil.class));
    register(new ParserInfo("parseVoiceGiftCountState", VoiceGiftCountState.class,
        com.zalveren.miaolive.ui.voiceroom.model.ModelParseUtil.class));
    register(new ParserInfo("parseLockRoom", LockRoom.class, ModelParseUtil.class));
    register(new ParserInfo("parseDrawLotReward", DrawLotReward.class, ModelParseUtil.class));
    register(new ParserInfo("parseVoiceAdminInvite", VoiceAdminInvite.class,
        com.zalveren.miaolive.ui.voiceroom.model.ModelParseUtil.class));
    register(new ParserInfo("parseEveryDayInfo", EveryDayInfo.class, ModelParseUtil.class));
    register(new ParserInfo("parseBossSeatInfo", BossSeatInfo.class,
        com.zalveren.miaolive.ui.voiceroom.model.ModelParseUtil.class));
    register(new ParserInfo("parseVoiceGiftCount", VoiceGiftCount.class,
        com.zalveren.miaolive.ui.voiceroom.model.ModelParseUtil.class));
    register(new ParserInfo("parseCancelLockRoom", CancelLockRoom.class, ModelParseUtil.class));
    register(new ParserInfo("parseFreeShotBarrage", FreeShotBarrage.class, ModelParseUtil.class));
    register(new ParserInfo("parseBlessingBagInfo", BlessingBagInfo.class, ModelParseUtil.class));
    register(new ParserInfo("parsePkCrit", PkCrit.class, ModelParseUtil.class));
    register(new ParserInfo("parseLockRoomUpStream", LockRoomUpStream.class, ModelParseUtil.class));
    // The arguments wrap onto a second line only for length; the holder is still the imported
    // ModelParseUtil because LotteryDrawNotifyBarrage is in com.zalveren.miaolive.model.
    register(new ParserInfo("parseLotteryDrawNotifyBarrage", LotteryDrawNotifyBarrage.class,
        ModelParseUtil.class));
    register(new ParserInfo("parseUserRoomHideInfo", UserRoomHideInfo.class, ModelParseUtil.class));
    register(new ParserInfo("parseMrTopPhotos", MrTopPhotos.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
    // IMUnReadChat is another im model, so it takes ImParseUtil like the other im entries above.
    register(new ParserInfo("parseIMUnReadChat", IMUnReadChat.class, ImParseUtil.class));
    // MrRoomSetting is the last entry; once this line runs, the map is complete and nothing else
    // in the class adds to it.
    register(new ParserInfo("parseMrRoomSetting", MrRoomSetting.class,
        com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
  }

  /**
   * The key comes from the entry's own getModelClass rather than from a separate argument, so the
   * key and the stored model class can't disagree as long as ParserInfo returns the class it was
   * built with. Nothing here checks for an existing key, so a repeated model class silently
   * replaces the earlier entry.
   */
  private static void register(ParserInfo parser) {
    // HashMap.put returns the previous value, and that value is dropped, which is why a duplicate
    // key goes unnoticed. HashMap also accepts a null key, so a ParserInfo reporting a null model
    // class would be stored under null instead of failing.
    parsers.put(parser.getModelClass(), parser);
  }

  /**
   * Implements ParserIndex by a single map read; the lookup does no parsing and builds no objects.
   */
  @Override
  public ParserInfo findParser(Class<?> modelClass) {
    // HashMap.get compares Class objects with equals, which for Class is identity, so only the
    // exact registered class matches. For example, findParser(RankInfo.class) returns the entry
    // named "parseRankInfo" with the imported ModelParseUtil as holder, while a subclass of
    // RankInfo, an interface it implements, or any class not listed in the static block yields
    // null, and a null argument also yields null because no entry is stored under the null key.
    return parsers.get(modelClass);
  }
}
