/*
 * Keeps the multi-person gift panel's targets in one lazily built singleton, which no method here
 * resets. Seat users are matched by getIdx, so two objects with one idx count as one. Only
 * addSelectUser and selectUser call the listener; the int setters, setSelectedPanel and
 * setSengSingUser change state without a callback. Every list getter returns the live list.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;

/**
 * Who the multi-person room's gift panel sends to. sendType is the room (0 live room, 1 video
 * room, 2 voice room); sendMode is the page (0 normal gifts to the chosen seats, 1 the package, 2
 * one user picked outside the seats: sengSingUser). The chosen seat users (selectedUsers) and the
 * users a sent gift went to (giftToUser) keep their order. giftPanelMode follows the selected panel
 * (0 gifts, 1 package). The listener hears of every change of the chosen users.
 */
public class SendGiftByUserManager {

    public interface OnSendStateChangedListener {
        void onSendStateChanged();
    }

    private static SendGiftByUserManager instance;

    private final ArrayList<RoomUser> selectedUsers = new ArrayList<>();
    private final ArrayList<RoomUser> giftToUser = new ArrayList<>();
    /**
     * Declared as Object, though setSengSingUser puts only RoomUser into it, so readers must cast.
     */
    private final ArrayList<Object> sengSingUser = new ArrayList<>();
    private int sendType;
    private int sendMode;
    private int giftPanelMode;
    private OnSendStateChangedListener listener;

    public static synchronized SendGiftByUserManager getInstance() {
        if (instance == null) {
            instance = new SendGiftByUserManager();
        }
        return instance;
    }

    private SendGiftByUserManager() {
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getSendMode() {
        return sendMode;
    }

    public void setSendMode(int sendMode) {
        this.sendMode = sendMode;
    }

    public int getGiftPanelMode() {
        return giftPanelMode;
    }

    /** 0 the gift page, 1 the package page. */
    public void setSelectedPanel(int panel) {
        // Stored as giftPanelMode and read back by getGiftPanelMode; no callback is made.
        this.giftPanelMode = panel;
    }

    public ArrayList<RoomUser> getSelectedUsers() {
        return selectedUsers;
    }

    public ArrayList<RoomUser> getGiftToUser() {
        // A live list with no setter: what a caller adds here stays until a caller removes it.
        return giftToUser;
    }

    /** The one user of send mode 2. */
    public ArrayList<Object> getSengSingUser() {
        return sengSingUser;
    }

    public void setSengSingUser(RoomUser user) {
        // Holds at most one user, and a null argument leaves it empty.
        sengSingUser.clear();
        if (user != null) {
            sengSingUser.add(user);
        }
    }

    public void addSelectUser(RoomUser user) {
        // A user whose idx is already chosen is ignored, and then no callback is made.
        if (user != null && indexOf(user) < 0) {
            selectedUsers.add(user);
            notifyChanged();
        }
    }

    /** Chooses the seat user, or unchooses them when already chosen. */
    public void selectUser(RoomUser user) {
        if (user == null) {
            return;
        }
        int index = indexOf(user);
        // Removes only the first match. With 5 and 8 chosen, selecting a different object with idx
        // 8 leaves [5].
        if (index >= 0) {
            selectedUsers.remove(index);
        } else {
            selectedUsers.add(user);
        }
        notifyChanged();
    }

    private int indexOf(RoomUser user) {
        // Linear scan in which the first match wins; returns -1 when the idx is not chosen.
        for (int i = 0; i < selectedUsers.size(); i++) {
            if (selectedUsers.get(i).getIdx() == user.getIdx()) {
                return i;
            }
        }
        return -1;
    }

    public void setOnSendStateChangedListener(OnSendStateChangedListener listener) {
        this.listener = listener;
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onSendStateChanged();
        }
    }
}
