/*
 * Keeps the gift panel's receiver choice in a process-wide singleton, which resetInstance swaps
 * for an empty one. Receivers are matched by getIdx, so two RoomUser objects with the same idx
 * count as one person. changeType, addUser and toggleUser call the one listener after changing
 * state. setMode, setTypeSilently, setRoomUsers and setTypeTwoUser make no callback, so the caller
 * must refresh the panel itself. The lists are returned live, not copied.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;

/**
 * Who the gift panel sends to. mode is the room: 0 live room, 1 multi-person video room, 2 voice
 * room. type is the panel's target: 0 the chosen mic users, 1 the same from the package tab, 2 one
 * user picked outside the mics (typeTwoUsers). The chosen users (currentUsers, also roomUsers)
 * keep their order; the listener hears of each change made through changeType, toggleUser and
 * addUser.
 */
public class RoomUserListManager {

    /** The chosen receivers or the target type changed. */
    public interface OnUsersChangedListener {
        void onUsersChanged();
    }

    private static RoomUserListManager instance;

    private final ArrayList<RoomUser> currentUsers = new ArrayList<>();
    private final ArrayList<RoomUser> typeTwoUsers = new ArrayList<>();
    private int mode;
    private int type;
    private OnUsersChangedListener listener;

    public static synchronized RoomUserListManager getInstance() {
        if (instance == null) {
            instance = new RoomUserListManager();
        }
        return instance;
    }

    /** A new room starts with no receivers. */
    public static synchronized void resetInstance() {
        // Replaces the instance instead of clearing it, so a holder of the old one keeps its
        // users, type and listener. The new instance has no listener until setListener is called
        // again.
        instance = new RoomUserListManager();
    }

    private RoomUserListManager() {
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getType() {
        return type;
    }

    public void changeType(int type) {
        this.type = type;
        notifyChanged();
    }

    /** Changes the target type without telling the listener. */
    public void setTypeSilently(int type) {
        this.type = type;
    }

    public void setListener(OnUsersChangedListener listener) {
        this.listener = listener;
    }

    public ArrayList<RoomUser> getCurrentUsers() {
        // Returns the live list, so changes made through it skip the idx check and the listener;
        // getRoomUsers returns the same list.
        return currentUsers;
    }

    public ArrayList<RoomUser> getRoomUsers() {
        return currentUsers;
    }

    /** The user becomes the only receiver. */
    public void setRoomUsers(RoomUser roomUser) {
        // Makes no callback, and a null argument leaves no receiver.
        currentUsers.clear();
        if (roomUser != null) {
            currentUsers.add(roomUser);
        }
    }

    public void addUser(RoomUser roomUser) {
        // A user whose idx is already chosen is ignored, and then no callback is made.
        if (roomUser != null && !containsUser(roomUser)) {
            currentUsers.add(roomUser);
            notifyChanged();
        }
    }

    /** Adds the user, or removes them when already chosen. */
    public void toggleUser(RoomUser roomUser) {
        if (roomUser == null) {
            return;
        }
        if (containsUser(roomUser)) {
            // Walks backwards so that a removal does not shift the indices still to be visited.
            // Every entry with the idx is removed, even a duplicate that was added straight to the
            // list.
            for (int i = currentUsers.size() - 1; i >= 0; i--) {
                if (currentUsers.get(i).getIdx() == roomUser.getIdx()) {
                    currentUsers.remove(i);
                }
            }
        } else {
            currentUsers.add(roomUser);
        }
        // The callback fires after an add as well as after a removal.
        notifyChanged();
    }

    private boolean containsUser(RoomUser roomUser) {
        for (RoomUser user : currentUsers) {
            if (user.getIdx() == roomUser.getIdx()) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<RoomUser> getTypeTwoUsers() {
        return typeTwoUsers;
    }

    /** The one user of target type 2. */
    public void setTypeTwoUser(RoomUser roomUser) {
        // Holds at most one user, and a null argument empties it; no callback is made.
        typeTwoUsers.clear();
        if (roomUser != null) {
            typeTwoUsers.add(roomUser);
        }
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onUsersChanged();
        }
    }
}
