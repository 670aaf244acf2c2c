/*
 * Routes raw voice room packets, identified by protocol number, to EventBus subscribers. parse
 * decodes each body with BeanSerializer, the two ModelParseUtil classes, StructUtil or a model
 * constructor, then usually posts an EventRoomMessage keyed by the protocol so subscribers filter
 * by number. Some cases post under a derived key (31009000, 31005000), post an extra bare object,
 * or hand off elsewhere: one chat type goes to ChatManager, and 31014 is written to KvStore. The
 * list packets are split into equal-sized user records by the private helpers below. Unknown
 * protocols are silently ignored, and the class keeps no state between calls.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import com.zalveren.miaolive.im.ChatManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.VoiceGameInfo;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.ui.multiplayervideo.model.EnterRoomResult;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.StructUtil;
import com.zalveren.struct.BeanSerializer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VoiceRoomSession {

    public static void parse(int protocol, byte[] body, int value) {
        switch (protocol) {
            case 1074: {
                VrRoomSetting setting = BeanSerializer.deserialize(body, VrRoomSetting.class);
                // The setting is posted twice: once as the bare VrRoomSetting for subscribers of
                // that type, and once wrapped for subscribers that filter EventRoomMessage by
                // protocol.
                EventBus.getDefault().post(setting);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(protocol, setting);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            }

            // Unlike most cases, this result is posted bare rather than wrapped, so only
            // subscribers to the parsed object's own type receive it.
            case 1072:
                // A multi-person room's new name and countdown (RoomSettingActivity, the room).
                EventBus.getDefault().post(com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseMrRoomSetting(body));
                break;

            case 1073: {
                VoiceRoomNotice notice = BeanSerializer.deserialize(body, VoiceRoomNotice.class);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(protocol, notice);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            }

            case 1075:
                VideoChatOperateAdmin admin = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseVideoChatOperateAdmin(body);
                EventBus.getDefault().post(new EventRoomMessage(protocol, admin));
                break;

            case 20910: {
                // The whole body is taken as the emoji content string.
                String content = StructUtil.readString(body, 0, body.length);
                Emoji emoji = new Emoji(content);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(protocol, emoji);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            }
            // This case declares eventRoomMessage at switch scope without braces, while 1074, 1073
            // and 20910 keep the same name inside braces. Later cases must therefore not declare
            // that name again.
            case 31003:
                EnterRoomResult result = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseEnterRoomResult(body);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(protocol, result);
                EventBus.getDefault().post(eventRoomMessage);
                break;

            case 31010:
                // The first int of the body is forwarded boxed, as the message payload.
                int kickOutValue = StructUtil.readInt(body, 0);
                EventBus.getDefault().post(new EventRoomMessage(protocol, Integer.valueOf(kickOutValue)));
                break;

            case 31011:
                handleNotify(body);
                break;

            case 31005:
                initRoomUserList(body);
                break;

            case 31004:
                initAnchorList(body);
                break;

            case 31006:
                Chat chat = new Chat(body);
                // Type 2 chats are dropped. Type 273 goes to ChatManager instead of EventBus. All
                // other chat types are posted to room subscribers.
                if(chat.getType()==2){
                    // Returning here has the same effect as break, because nothing follows the
                    // switch.
                    return;
                }
                if (chat.getType() == 273) {
                    ChatManager.getInstance().handleChat(chat);
                } else {
                    EventRoomMessage voiceRoomChatEvent = new EventRoomMessage(protocol, chat);
                    EventBus.getDefault().post(voiceRoomChatEvent);
                }
                break;
            case 31030:
            case 31031:
            case 31032:
                // The three game protocols share the VoiceGameInfo layout, so subscribers tell
                // them apart only by the protocol number.
                VoiceGameInfo info = BeanSerializer.deserialize(body, VoiceGameInfo.class);
                EventBus.getDefault().post(new EventRoomMessage(protocol, info));
                break;

            case 31026:
                int membersCount = StructUtil.readInt(body, 0);
                EventBus.getDefault().post(new EventRoomMessage(protocol, membersCount));
                break;

            case 31009:
                RoomUser user = new RoomUser();
                user.fillChatRoomUserBuffer(body);
                // 先按进房事件发出，再按原协议号发出
                EventRoomMessage enterRoom = new EventRoomMessage(31009000, user);
                EventBus.getDefault().post(enterRoom);

                EventRoomMessage addUser = new EventRoomMessage(protocol, user);
                EventBus.getDefault().post(addUser);
                break;


            case 31023:
                Gift gift = new Gift(body);
                EventRoomMessage giftEventRoomMessage = new EventRoomMessage(protocol, gift);
                EventBus.getDefault().post(giftEventRoomMessage);
                break;

            case 31022: {
                // This uses this package's ModelParseUtil, which expects the 144-byte invite
                // layout.
                VoiceAdminInvite fillVoiceRoomAdminInvite = ModelParseUtil.parseVoiceAdminInvite(body);
                EventBus.getDefault().post(new EventRoomMessage(protocol, fillVoiceRoomAdminInvite));
                break;
            }

            case 31017:
                VoiceUpMic ivpcVoiceUpMic = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseVoiceUpMic(body);
                // Up-mic and down-mic packets share one decoder. Only the up flag set here, true
                // for 31017 and false for 31018, distinguishes them for subscribers.
                ivpcVoiceUpMic.setUp(true);
                EventRoomMessage ivpcVoiceUpMicMessage = new EventRoomMessage(protocol, ivpcVoiceUpMic);
                EventBus.getDefault().post(ivpcVoiceUpMicMessage);
                break;

            case 31018:
                VoiceUpMic downMic = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseVoiceUpMic(body);
                downMic.setUp(false);
                EventRoomMessage downMicMessage = new EventRoomMessage(protocol, downMic);
                EventBus.getDefault().post(downMicMessage);
                break;

            case 31019:
                MrCancelUpPhone cancelUpPhone = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseMrCancelUpPhone(body);
                EventRoomMessage mrCancelUpPhoneEventRoomMessage = new EventRoomMessage(protocol, cancelUpPhone);
                EventBus.getDefault().post(mrCancelUpPhoneEventRoomMessage);
                break;

            case 31020:
                initUpPhoneList(body, protocol);
                break;

            case 31021:
                RoomUser upMicQuest = new RoomUser();
                // A single request packet is decoded with the same upMicVoiceQuestUser routine
                // that 31020 applies to each record of its list.
                upMicQuest.upMicVoiceQuestUser(body);
                EventBus.getDefault().post(new EventRoomMessage(protocol, upMicQuest));
                break;

            case 31025:
            case 31027:
                // 31025 and 31027 share one decoder and one payload type, and are distinguished by
                // protocol.
                VideoChatSwitchAudio audio = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseVideoChatSwitchAudio(body);
                EventRoomMessage switchAudio = new EventRoomMessage(protocol, audio);
                EventBus.getDefault().post(switchAudio);
                break;
            case 31029:
                EventBus.getDefault().post(new EventRoomMessage(protocol,
                        Integer.valueOf(StructUtil.readInt(body, 0))));
                break;

            case 31014://显示和隐藏打赏设置
                VoiceGiftCountState giftCountState = ModelParseUtil.parseVoiceGiftCountState(body);
                // The flag is persisted before the event is posted, so subscribers that read
                // KvStore see the new value. A showState of 1 stores true, and any other value
                // stores false.
                KvStore.putBoolean2("voice_gift_count", giftCountState.getShowState() == 1);
                EventBus.getDefault().post(new EventRoomMessage(protocol, giftCountState));
                break;
            case 31015://刷新用户打赏总金币数
                VoiceGiftCount count = ModelParseUtil.parseVoiceGiftCount(body);
                EventBus.getDefault().post(new EventRoomMessage(protocol, count));
                break;
            case 31013://老板座位信息
                BossSeatInfo bossSeatInfo = ModelParseUtil.parseBossSeatInfo(body);
                EventBus.getDefault().post(new EventRoomMessage(protocol, bossSeatInfo));
                break;
            default:
                break;
        }
    }

    private static void handleNotify(byte[] body) {
        // The layout is an int, an int length, and then a string of that length from offset 8. For
        // example, notifyLen 10 reads bytes 8 to 17.
        int asUser = StructUtil.readInt(body, 0);
        int notifyLen = StructUtil.readInt(body, 4);
        String notify = StructUtil.readString(body, 8, notifyLen);
        EventRoomMessage message = new EventRoomMessage(31011, new Parameter(asUser, notify));
        EventBus.getDefault().post(message);
    }

    /**
     * The layout is an int wait type that is read and skipped, an int count, and then count
     * equal-sized user records. The record size is the remaining length divided by count, with
     * integer division. For example, 200 remaining bytes and count 4 give 50-byte records, and any
     * remainder bytes are ignored. A count of zero or less, or one larger than the remaining
     * bytes, returns without posting anything.
     */
    private static void initUpPhoneList(byte[] bytes, int protocol) {
        List<RoomUser> upList = new ArrayList<>();
        int off = 0;
        int waitType = StructUtil.readInt(bytes, off);
        off += 4;
        int count = StructUtil.readInt(bytes, off);
        off += 4;
        if (count <= 0 || count > bytes.length - off) {
            return;
        }
        int bufferLen = (bytes.length - off) / count;
        for (int i = 0; i < count; i++) {
            byte[] userBuffer = new byte[bufferLen];
            // A record is decoded only when StructUtil.equalsRange over its slice and userBuffer
            // returns true. Otherwise it is skipped and never added.
            if (!StructUtil.equalsRange(bytes, i * bufferLen + off, userBuffer, 0, bufferLen)) {
                continue;
            }
            RoomUser user = new RoomUser();
            user.upMicVoiceQuestUser(userBuffer);
            // Duplicates are detected with RoomUser equality, and the first occurrence wins.
            if (!upList.contains(user)) {
                upList.add(user);
            }
        }
        // The list is posted under the incoming protocol number, even when every record was
        // skipped and the list is empty.
        handleVideoChat(protocol, upList);
    }

    // 前256字节为流信息，随后4字节为数量，其后为等长的用户数据
    private static void initAnchorList(byte[] userBuffer) {
        List<RoomUser> currentList = new ArrayList<>();
        int off = 0;
        String notice = StructUtil.readString(userBuffer, off, 256);
        off += 256;
        int count = StructUtil.readInt(userBuffer, off);
        off += 4;
        // Unlike the other two list parsers, an out-of-range count becomes 0 instead of aborting.
        // The event still fires with the notice and an empty list. Guarding bufferLen keeps the
        // division below from dividing by zero.
        if (count < 0 || count > userBuffer.length - off) {
            count = 0;
        }
        int bufferLen = 0;
        if (count != 0) {
            bufferLen = (userBuffer.length - off) / count;
        }
        for (int i = 0; i < count; i++) {
            byte[] buffer = new byte[bufferLen];
            if (!StructUtil.equalsRange(userBuffer, i * bufferLen + off, buffer, 0, bufferLen)) {
                continue;
            }
            RoomUser user = new RoomUser();
            user.fillVoiceRoomBuffer(buffer);
            // The boss index is the record's position in the packet, counting records that were
            // skipped. Users are not de-duplicated here, unlike the other lists.
            if (user.getBossStatus() == 1) {
                user.setBossIndex(i);
            }
            currentList.add(user);
        }

        VoiceStreamInfo streamInfo = new VoiceStreamInfo(notice, currentList);
        EventRoomMessage message = new EventRoomMessage(31004, streamInfo);
        EventBus.getDefault().post(message);
    }


    /**
     * This uses the same header and record split as initUpPhoneList, but decodes each record with
     * fillChatRoomUserBuffer. The list is posted under 31005000 (31005 times 1000) rather than the
     * incoming protocol. A count outside 1 to the remaining length drops the packet without any
     * event.
     */
    private static void initRoomUserList(byte[] userBuffer) {
        List<RoomUser> currentList = new ArrayList<>();
        int off = 0;
        int waitType = StructUtil.readInt(userBuffer, off);
        off += 4;
        int count = StructUtil.readInt(userBuffer, off);
        off += 4;
        if (count <= 0 || count > userBuffer.length - off) {
            return;
        }
        int bufferLen = (userBuffer.length - off) / count;
        for (int i = 0; i < count; i++) {
            byte[] buffer = new byte[bufferLen];
            if (!StructUtil.equalsRange(userBuffer, i * bufferLen + off, buffer, 0, bufferLen)) {
                continue;
            }
            RoomUser user = new RoomUser();
            user.fillChatRoomUserBuffer(buffer);
            if (!currentList.contains(user)) {
                currentList.add(user);
            }
        }

        EventRoomMessage message = new EventRoomMessage(31005000, currentList);
        EventBus.getDefault().post(message);
    }

    /**
     * Wraps the up-phone list in an EventRoomMessage keyed by the caller's protocol, so
     * subscribers filter it like the single-object events.
     */
    private static void handleVideoChat(int protocol, List<RoomUser> newUpList) {
        EventRoomMessage message = new EventRoomMessage(protocol, newUpList);
        EventBus.getDefault().post(message);
    }

}
