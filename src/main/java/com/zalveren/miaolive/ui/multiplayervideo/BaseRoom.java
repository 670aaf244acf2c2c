/*
 * Abstract view-model base for the room screens. It declares the chat, anchor and user lookups
 * that subclasses supply and keeps plain UI flags for keyboard, gift panel and talk input,
 * together with roomType and roomVoiceType, which decide isRoomVoiceFive.
 */
package com.zalveren.miaolive.ui.multiplayervideo;

import android.app.Application;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.base.BaseViewModel;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRoom extends BaseViewModel {


    public boolean isOpenKeyBoard;

    public boolean isOpenKeyBoard() {
        return isOpenKeyBoard;
    }

    public void setOpenKeyBoard(boolean openKeyBoard) {
        isOpenKeyBoard = openKeyBoard;
    }

    public boolean isGiftPanelShow;

    public boolean isGiftPanelShow() {
        return isGiftPanelShow;
    }

    public void setGiftPanelShow(boolean giftPanelShow) {
        isGiftPanelShow = giftPanelShow;
    }


    public int roomType;

    /**
     * Defaults to 0, so isRoomVoiceFive is false until it is set to 1.
     */
    public int roomVoiceType = 0;

    public BaseRoom(Application application) {
        super(application);
    }


    /**
     * 房间是否活动中
     */
    public abstract boolean isLive();



    abstract public boolean addChat(Chat chat);



    abstract public List<Chat> getPublicChatList();

    /** Removes the red packet lines (packet, sent, received) from the public chat; returns how many went. */
    public int deletRedPacketChat() {
        List<Chat> chats = getPublicChatList();
        int before = chats.size();
        // Removes from whatever list getPublicChatList returns, so the chat changes only if that
        // is the subclass's own list.
        chats.removeIf(chat -> chat.getType() == Chat.CHAT_RED_PACKET
                || chat.getType() == Chat.CHAT_RED_PACKET_SEND || chat.getType() == Chat.CHAT_RED_PACKET_RECEIVE);
        return before - chats.size();
    }


    public abstract Anchor getAnchor();



    abstract public RoomUser findRoomUserById(int userIdx);

    abstract public ArrayList<RoomUser> getRoomUserList();


    abstract public RoomUser findAnchorById(int anchorUserIdx);


    abstract public ArrayList<RoomUser> getAnchorList();
    abstract public int getWatchAnchorId();

    abstract public boolean isChangeMicPhoneType();


    public boolean isTalkInput;

    public boolean isTalkInput() {
        return isTalkInput;
    }

    public void setTalkInput(boolean talkInput) {
        isTalkInput = talkInput;
    }

    public int getRoomVoiceType() {
        return roomVoiceType;
    }

    public void setRoomVoiceType(int roomVoiceType) {
        this.roomVoiceType = roomVoiceType;
    }

    /**
     * True only when roomType is 2 and roomVoiceType is 1; the chat video room then skips setting
     * the watched anchor id.
     */
    public boolean isRoomVoiceFive(){
        return roomType == 2 && roomVoiceType == 1;
    }
}
