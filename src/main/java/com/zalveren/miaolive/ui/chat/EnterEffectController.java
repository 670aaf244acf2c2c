/*
 * Decides how a user's arrival is presented: as an entry effect passed to the room callback with
 * code 13, or as a type-275 chat line sent with code 5. onUserEnter takes a RoomUser or a
 * UserEnterInfo and picks the path from guard status, owned entry props, level, user id and the
 * room-effects switch. showFullEnter queues users on a full-screen view that is inflated on first
 * use and listens to it. onShowFullEnterUser then turns each user the view reports into a chat
 * line and asks the view to continue.
 */
package com.zalveren.miaolive.ui.chat;

import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.live.TopPopupFragment;
import com.zalveren.miaolive.manager.GuardCacheManager;
import com.zalveren.miaolive.manager.PropsStoreManager;
import com.zalveren.miaolive.manager.RequestThrottle;
import com.zalveren.miaolive.manager.ShowEnterControllerManager;
import com.zalveren.miaolive.model.ChannelUserEnter;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserEnterInfo;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.ui.multiplayervideo.BaseRoom;
import com.zalveren.miaolive.ui.multiplayervideo.RoomListener;
import com.zalveren.miaolive.ui.view.ShowFullEnterView;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.RoomVisibility;
import com.zalveren.multiwater.R;

import java.util.List;

public class EnterEffectController implements ShowFullEnterView.OnShowFullListener {

    private FragmentActivity activity;
    private BaseRoom room;
    private RoomListener roomCallback;
    private PublicMessageController fullEnterCallback;

    private ShowFullEnterView fullEnterView;
    /**
     * Holds a user id and an image URL. The next onUserEnter gives the image to its user only if
     * the ids match, and clears this field either way.
     */
    private Parameter pendingParameter = null;

    public EnterEffectController(FragmentActivity activity, BaseRoom room,
                                 RoomListener roomCallback) {
        this.activity = activity;
        this.room = room;
        this.roomCallback = roomCallback;
    }

    public void onChannelUserEnter(Object o) {
        ChannelUserEnter channelEnter = (ChannelUserEnter) o;
        RoomUser ru = room.findRoomUserById(channelEnter.getUserIdx());
        if (ru == null) return;
        ru.setFromChannel(channelEnter.getFromChannel());
    }

    public void onUserEnter(Object o) {
        if (o == null) return;
        RoomUser roomUser;
        UserEnterInfo enterInfo;
        // A RoomUser gets a fresh UserEnterInfo that carries only its id. Any other object is cast
        // to UserEnterInfo and its user is looked up, so an entry for a user missing from the room
        // list is dropped.
        if (o instanceof RoomUser) {
            roomUser = (RoomUser) o;
            enterInfo = new UserEnterInfo();
            enterInfo.setUserIdx(roomUser.getIdx());
        } else {
            enterInfo = (UserEnterInfo) o;
            roomUser = room.findRoomUserById(enterInfo.getUserIdx());
        }
        if (roomUser == null) return;
        if (pendingParameter != null) {
            int userIdx = (Integer) pendingParameter.getFirst();
            if (userIdx == roomUser.getIdx()) {
                enterInfo.setImgUrl((String) pendingParameter.getSecond());
            }
            pendingParameter = null;
        }
        int level = roomUser.getLevel();

        boolean isGuard = GuardCacheManager.getInstance().isGuard(roomUser.getIdx());
        boolean hasGuard = isGuard || roomUser.getGuardlevel() > 0;
        // Guards get the effect unless the room is switching mic/phone type or the level is 130.
        // While the room is live, the effect also needs the entrant to be heading to this user as
        // next anchor, or the effects switch (default on) to be on; otherwise control falls
        // through to the prop check.
        if (hasGuard && !room.isChangeMicPhoneType() && level != 130) {
            if (isGuard)
                roomUser.setGuardLevelInfo(GuardCacheManager.getInstance().getGuardLevelInfo(roomUser.getIdx()));
            if (!room.isLive() || enterInfo.getNextAnchorId() == User.get().getIdx() ||
                    KvStore.getBoolean2("room_effects_switch", true)) {
                roomUser.setEnterInfo(enterInfo);
                notifyRoomCallback(13, roomUser);
                return;
            }
        }

        if (PropsStoreManager.getInstance().findProp(roomUser.getEnterEffectId(), 3) != null) {
            roomUser.setEnterInfo(enterInfo);
            notifyRoomCallback(13, roomUser);
            return;
        }

        // A chat line replaces the effect in two cases. The first: no image URL, a level under 30
        // or equal to 130 or 36, and an id of at least 10000 unless the level is 130 or 36. The
        // second: the room is live, the entry is not aimed at this user, and the switch is off.
        // Example: level 12, id 25000 and no image gives a chat line.
        if (((!CommonUtils.isNotEmpty(enterInfo.getImgUrl()) && (level < 30 || level == 130 || level == 36) &&
                (roomUser.getIdx() >= 10000 || level == 130 || level == 36))) ||
                (room.isLive() && enterInfo.getNextAnchorId() != User.get().getIdx() &&
                        !KvStore.getBoolean2("room_effects_switch", true))) {
            int uid = enterInfo.getUserIdx();
            // Other users' entries are throttled per user and target anchor. The local user's own
            // entry always gets past the throttle.
            if (!RequestThrottle.tryAcquire(uid, enterInfo.getNextAnchorId())
                    && uid != User.get().getIdx()) {
                return;
            }
            if (!ShowEnterControllerManager.getInstance()
                    .canEnter(roomUser, room.getWatchAnchorId()))
                return;
            Chat chat = new Chat(275);
            chat.setFromUserIdx(roomUser.getIdx());
            chat.setFromUserName(roomUser.getNickname());
            chat.setFromLevel(roomUser.getLevel());
            chat.setFromGrandLevel(roomUser.getGrandLevel());
            chat.setPotential(roomUser.getPotential());
            chat.setStarLevel(roomUser.getStarLevel());
            if (enterInfo.getNextAnchorId() == User.get().getIdx()) {
                chat.setFromChannel(roomUser.getFromChannel());
                chat.setToUserIdx(enterInfo.getNextAnchorId());
                if (enterInfo.getShareUserIdx() == -1)
                    chat.setContent(activity.getString(R.string.live_enter_for_you));
                else
                    chat.setContent(activity.getString(R.string.from_share_to_room_boost,
                            roomUser.getNickname(), enterInfo.getShareNickName()));
            } else {
                chat.setContent(activity.getResources().getString(R.string.user_enter));
                List<Chat> chatList = room.getPublicChatList();
                // A type-275 line at index 0 is removed and the new line is marked as changed, so
                // a run of arrivals keeps a single entry line at the front.
                if (chatList.size() > 0) {
                    Chat firstChat = chatList.get(0);
                    if (firstChat.getType() == 275) {
                        chat.setItemChanged(true);
                        chatList.remove(firstChat);
                    }
                }
            }
            addChatAndNotify(chat);
            return;
        }
        roomUser.setEnterInfo(enterInfo);
        notifyRoomCallback(13, roomUser);
    }

    public void addChatAndNotify(Chat chat) {
        // The local user's own line is not stored while the list is empty, but code 5 is sent in
        // every case.
        if (chat.getFromUserIdx() != User.get().getIdx() ||
                room.getPublicChatList().size() != 0)
            room.addChat(chat);
        notifyRoomCallback(5, chat);
    }

    private void notifyRoomCallback(int what, Object o) {
        if (roomCallback != null) {
            roomCallback.onEvent2(what, o);
        }
    }

    public void showFullEnter(ViewStub viewStubFullEnter, RoomUser roomUser, PublicMessageController callback) {
        if (!ShowEnterControllerManager.getInstance()
                .canEnter(roomUser, room.getWatchAnchorId()))
            return;
        fullEnterCallback = callback;
        // Users for whom RoomVisibility.isBit1OrBit3Set holds get no full-screen entry.
        boolean inVisible = RoomVisibility.isBit1OrBit3Set(roomUser.getLevel(),
                roomUser.getInvisible());
        if (inVisible) return;
        if (fullEnterView == null && viewStubFullEnter != null) {
            fullEnterView = (ShowFullEnterView) viewStubFullEnter.inflate();
            fullEnterView.setShowFullListener(this);
        }
        if (fullEnterView == null) return;
        fullEnterView.addVipUser(roomUser);
        // The user is always queued. Showing starts only when no panel is open
        // (TopPopupFragment.currentPanelMode is -1) and nothing is showing.
        if (TopPopupFragment.currentPanelMode == -1 && !fullEnterView.isShowFull()) {
            fullEnterView.showFullEnter();
        }
    }

    public ShowFullEnterView getFullEnterView() {
        return fullEnterView;
    }

    @Override
    public void onShowFullEnterUser(RoomUser roomUser) {
        if (activity == null) return;
        int userIdx = User.get().getIdx();
        UserEnterInfo enterInfo = roomUser.getEnterInfo();
        Chat chat = new Chat();
        // The next anchor coming to this user gives a type-275 "for you" line. Another user
        // leaving this user as previous anchor gives a leave line of default type. Anything else
        // gives a generic type-275 line.
        if (enterInfo.getNextAnchorId() == userIdx) {
            chat.setType(275);
            chat.setFromChannel(roomUser.getFromChannel());
            chat.setToUserIdx(enterInfo.getNextAnchorId());
            chat.setContent(activity.getString(R.string.live_enter_for_you));
            chat.setInvisible(roomUser.getInvisible());
        } else if (enterInfo.getPreviousAnchorId() == userIdx &&
                enterInfo.getUserIdx() != userIdx) {
            chat.setContent(activity.getString(R.string.live_leave_you, roomUser.getNickname()));
        } else {
            chat.setType(275);
            chat.setContent(activity.getResources().getString(R.string.user_enter));
            chat.setInvisible(roomUser.getInvisible());
        }
        chat.setFromUserIdx(roomUser.getIdx());
        chat.setFromUserName(roomUser.getNickname());
        chat.setFromLevel(roomUser.getLevel());
        chat.setFromGrandLevel(roomUser.getGrandLevel());
        List<Chat> chatList = room.getPublicChatList();
        // Only type-275 lines are added, and only to a non-empty list. Only that path asks the
        // view to show the next queued user.
        if (chatList.size() > 0) {
            if (chat.getType() == 275) {
                Chat firstChat = chatList.get(0);
                if (firstChat.getType() == 275) {
                    chat.setItemChanged(true);
                    chatList.remove(firstChat);
                }
                if (room.addChat(chat)) fullEnterCallback.notifyChatAdded();
                if (TopPopupFragment.currentPanelMode == -1) fullEnterView.showFullEnter();
            }
        }
    }
}
