/*
 * Turns incoming barrages into floating on-screen items and, for most types, into lines in the
 * room's public chat, then handles taps on the three kinds of floating item. showBarrage fills in
 * sender details from the room's user list and may append a Chat. The first time it runs, it
 * inflates the BarrageControlLayout from the ViewStub and registers this object as its listener,
 * so the click callbacks below return here. Each click handler logs an analytics event, then opens
 * a user card, offers a room switch through a dialog and EventBus, or opens a game dialog.
 */
package com.zalveren.miaolive.ui.chat;

import android.content.DialogInterface;
import android.view.ViewStub;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.tg.base.common.ToastUtils;
import com.tg.base.model.Anchor;
import com.tg.base.model.Multiplay;
import com.tg.base.model.VoiceItem;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.ui.fragment.EnterGameDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.BaseRoom;
import com.zalveren.miaolive.ui.multiplayervideo.RoomListener;
import com.zalveren.miaolive.ui.view.BarrageControlLayout;
import com.zalveren.miaolive.ui.view.BarrageLayout;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class BarrageClickListener implements BarrageLayout.OnBarrageListener {

    /**
     * Null until the first barrage is shown, so getBarrageControlLayout returns null before then.
     */
    private BarrageControlLayout barrageControlLayout = null;
    private FragmentActivity activity;
    private RoomListener roomCallback;
    private ViewStub viewStub;
    private BaseRoom room;

    public BarrageClickListener(FragmentActivity activity,
                                RoomListener roomCallback, ViewStub viewStub, BaseRoom room) {
        this.activity = activity;
        this.roomCallback = roomCallback;
        this.viewStub = viewStub;
        this.room = room;
    }


    public BarrageControlLayout getBarrageControlLayout() {
        return barrageControlLayout;
    }

    public void showBarrage(Barrage barrage, PublicMessageController callback) {
        if (barrage == null) return;
        RoomUser fromUser = room.findRoomUserById(barrage.getFromIdx());
        RoomUser toUser = room.findRoomUserById(barrage.getToIdx());
        // A barrage is dropped only when its sender is not in this room, it is not full-server,
        // and its room id differs from the current anchor's. A barrage from an absent sender in
        // this same room still shows, without refreshed sender fields.
        if (fromUser == null && !barrage.isFullServer() && room.getAnchor().getRoomId() != barrage.getRoomId()) return;
        if (fromUser != null) {
            barrage.setFromLevel(fromUser.getLevel());
            barrage.setFromName(fromUser.getNickname());
            barrage.setFromGrandLevel(fromUser.getGrandLevel());
            barrage.setFromHead(fromUser.getPhoto());
            if (toUser != null) barrage.setToName(toUser.getNickname());
        }
        int type = barrage.getType();
        // Types 5, 6, 7 and 11 only float. Full-server barrages also stay out of the chat list, so
        // a full-server type 3 barrage floats but adds no Chat.
        boolean addToChatList = type != 5 && type != 6 && type != 7 && type!=11;
        if (addToChatList && !barrage.isFullServer()) {
            Chat chat = new Chat();
            chat.setContent(barrage.getContent());
            chat.setFromUserIdx(barrage.getFromIdx());
            chat.setToUserIdx(barrage.getToIdx());
            chat.setFromGrandLevel(barrage.getFromGrandLevel());
            if (fromUser != null) {
                chat.setFromUserName(fromUser.getNickname());
                chat.setFromLevel(fromUser.getLevel());
                chat.setFromGrandLevel(fromUser.getGrandLevel());
            }
            // The chat list is refreshed only when the room reports that the chat was added.
            if (room.addChat(chat))
                if (callback != null) callback.notifyChatAdded();

        }
        // A ViewStub can be inflated only once, so the inflated layout is cached here and reused
        // for every later barrage.
        if (barrageControlLayout == null) {
            barrageControlLayout = (BarrageControlLayout) viewStub.inflate();
            barrageControlLayout.setOnBarrageListener(this);
        }
        barrageControlLayout.startBarrage(barrage);
    }

    @Override
    public void onFloatCardClick(Barrage barrage) {
        MobclickAgent.onEvent(activity,"float_card_click");
        RoomUser user = room.findRoomUserById(barrage.getFromIdx());
        // A sender who is not in this room still gets a card if the barrage is full-server, using
        // the id the barrage carries. Otherwise a toast says the user has left.
        if (user == null) {
            if (barrage.isFullServer()) {
                if (roomCallback != null)
                    roomCallback.onTick2(barrage.getFromIdx());
            } else {
                ToastUtils.showToast(activity,activity.getResources().getString(R.string.user_leave));
            }
        } else {
            if (roomCallback != null)
                roomCallback.onTick2(user.getIdx());
        }
    }

    @Override
    public void onFloatRoomClick(Barrage barrage) {
        MobclickAgent.onEvent(activity,"float_room_click");
        KeyboardUtil.hideKeyboard((EditText) viewStub.findViewById(R.id.edit_input));
        // A switch is offered only while this room is not live, and only for a full-server barrage
        // of type 3 or 12 whose room id is positive and differs from the current room's.
        if (room.isLive()) return;
        if (barrage == null) return;
        if (!barrage.isFullServer()) return;
        if (barrage.getType() != 3 && barrage.getType() != 12) return;
        if(barrage.getRoomId()<=0) return;
        if (barrage.getRoomId() == room.getAnchor().getRoomId()) {
            ToastUtils.showToast(R.string.live_already_in);
            return;
        }
        String msg = activity.getString(R.string.transport_msg, barrage.getFromName());
        if (roomCallback != null) {
            roomCallback.showDialog(msg, (dialog, which) -> {
                if (which != DialogInterface.BUTTON_POSITIVE) return;
                Anchor anchor = new Anchor();
                // The room type decides how the target is described: 0 fills the Anchor directly,
                // 1 wraps the ids in a Multiplay, and 2 wraps them in a VoiceItem. Any other value
                // posts an Anchor with no target set.
                if (barrage.getRoomType() == 0) {
                    anchor.setRoomId(barrage.getRoomId());
                    anchor.setServerId(barrage.getServerId());
                    anchor.setUserIdx(barrage.getAnchorId());
                } else if (barrage.getRoomType() == 1) {
                    Multiplay multiplay = new Multiplay();
                    multiplay.setRoomName(barrage.getToName());
                    multiplay.setRoomid(barrage.getRoomId());
                    multiplay.setServerid(barrage.getServerId());
                    anchor.setMultiplay(multiplay);
                } else if (barrage.getRoomType() == 2) {
                    VoiceItem item = new VoiceItem();
                    item.setRoomName(barrage.getToName());
                    item.setRoomId(barrage.getRoomId());
                    item.setServerId(barrage.getServerId());
                    anchor.setVoiceItem(item);
                }
                // The switch is carried out by whatever subscribes to EventChangeRoom, which
                // receives the sender id and the built anchor.
                EventBus.getDefault().post(
                        new EventChangeRoom(barrage.getFromIdx(), anchor));
            });
        }
    }

    @Override
    public void onFloatGameClick(Barrage barrage) {
        MobclickAgent.onEvent(activity,"float_game_click");
        // A barrage with game id 0 opens no dialog.
        if (barrage.getGameId() == 0) return;
        EnterGameDialogFragment.newInstance(barrage).show2(activity.getSupportFragmentManager());
    }
}
