/*
 * The per-room lists are mutable ArrayLists that the getters return directly, so a caller that
 * changes a returned list changes the room's state. Users and anchors are matched by idx through
 * the shared indexOf helper. The user list is re-sorted by USER_WEIGHT after every add or guard
 * change, while the anchor list is sorted only when sortAnchorList is called. Between rooms,
 * clearRoomData resets the lists, chat and live flags so the old room's data does not carry over;
 * the anchor field survives it.
 */
package com.zalveren.miaolive.model;

import android.app.Application;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.ui.multiplayervideo.BaseRoom;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The state of the room being watched or broadcast: its anchor, the anchors on the lines
 * (anchorList), the users in the room (roomUserList), the public chat and the live flags.
 * Shared through the activity's ViewModelProvider by the room's fragments and dialogs.
 */
public class Room extends BaseRoom {

    /**
     * Key of an event map (EventBus) that carries a GiftRain to show.
     */
    public static final String ShowGiftRain = "ShowGiftRain";

    /**
     * A chat of this type is the guard tip inserted into the public chat.
     */
    private static final int CHAT_TYPE_GUARD_TIP = 288;

    /**
     * Subscriptions a room subclass holds for one room; cleared with the room's data.
     */
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Anchors currently on the lines. Entries with idx 0 (empty seats) can appear more than once,
     * because putAnchor replaces only when idx is positive.
     */
    protected ArrayList<RoomUser> anchorList = new ArrayList<>();
    /**
     * Everyone in the room, re-sorted by USER_WEIGHT after each add; a removal keeps the remaining
     * order, so it needs no sort.
     */
    protected ArrayList<RoomUser> roomUserList = new ArrayList<>();
    /**
     * Every anchor seen in this room, also those later dropped from anchorList.
     */
    protected ArrayList<RoomUser> allAnchorList = new ArrayList<>();
    /**
     * Newest chat at index 0, because addChat inserts at the head.
     */
    protected List<Chat> publicChatList = new ArrayList<>();

    private Anchor anchor;
    /**
     * Set only through setPublicAnchor and cleared by clearRoomData; it is never taken from
     * anchorList here.
     */
    private RoomUser publicAnchor;
    private int watchAnchorId;
    private boolean live;
    /**
     * How the current user went live: 1 opened a live, 2 accepted an invitation, 3 went up
     * from the room.
     */
    private int liveType;
    private boolean changeMicPhoneType;

    public Room(Application application) {
        super(application);
    }

    @Override
    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    @Override
    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    @Override
    public int getWatchAnchorId() {
        return watchAnchorId;
    }

    public void setWatchAnchorId(int watchAnchorId) {
        this.watchAnchorId = watchAnchorId;
    }

    public RoomUser getPublicAnchor() {
        return publicAnchor;
    }

    public void setPublicAnchor(RoomUser publicAnchor) {
        this.publicAnchor = publicAnchor;
    }

    @Override
    public boolean isChangeMicPhoneType() {
        return changeMicPhoneType;
    }

    public void setChangeMicPhoneType(boolean changeMicPhoneType) {
        this.changeMicPhoneType = changeMicPhoneType;
    }

    /**
     * Adds a chat to the head of the public chat (newest first); a null chat is refused.
     */
    @Override
    public boolean addChat(Chat chat) {
        if (chat == null) {
            return false;
        }
        // Inserting at 0 keeps the list newest first; e.g. adding A and then B gives [B, A].
        publicChatList.add(0, chat);
        return true;
    }

    @Override
    public List<Chat> getPublicChatList() {
        // Returns the live list, not a copy, so changes made through it change the room's chat.
        return publicChatList;
    }

    /**
     * True when the guard tip is already in the public chat.
     */
    public boolean checkIsAddGuardMessage() {
        // Scans the whole chat and skips null entries, so the cost grows with the number of chats
        // held.
        for (Chat chat : publicChatList) {
            if (chat != null && chat.getType() == CHAT_TYPE_GUARD_TIP) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ArrayList<RoomUser> getRoomUserList() {
        return roomUserList;
    }

    /**
     * Users with a noble (grand) level, in the order of the user list.
     */
    public ArrayList<RoomUser> getVipRoomUserList() {
        // A new list on every call, so changing it leaves roomUserList alone, though it holds the
        // same user objects.
        ArrayList<RoomUser> vipList = new ArrayList<>();
        for (RoomUser user : roomUserList) {
            // A grand level of 0 or below counts as no noble level.
            if (user.getGrandLevel() > 0) {
                vipList.add(user);
            }
        }
        return vipList;
    }

    @Override
    public RoomUser findRoomUserById(int userIdx) {
        return findById(roomUserList, userIdx);
    }

    /**
     * Adds a user who entered; false when the user is already in the list.
     */
    public boolean addRoomUser(RoomUser roomUser) {
        // The idx check keeps a user who enters twice as a single entry; a null user is refused
        // rather than added.
        if (roomUser == null || findRoomUserById(roomUser.getIdx()) != null) {
            return false;
        }
        roomUserList.add(roomUser);
        // Collections.sort is stable and the newcomer was appended, so users already in the list
        // with equal weight stay ahead of it.
        sortUserListByWeight();
        return true;
    }

    /**
     * Adds the users not yet in the list; an entry already there is replaced by the new one.
     */
    public void addRoomUser(List<RoomUser> users) {
        if (users == null) {
            return;
        }
        for (RoomUser user : users) {
            // Elements must be non-null, since getIdx is called on each one without a check.
            int index = indexOf(roomUserList, user.getIdx());
            if (index >= 0) {
                // Replacing in place means the newer data for that idx wins; the one sort after
                // the loop then fixes the order.
                roomUserList.set(index, user);
            } else {
                roomUserList.add(user);
            }
        }
        // One sort for the whole batch instead of one per user.
        sortUserListByWeight();
    }

    /**
     * Removes the user who left; false when no such user was in the list.
     */
    public boolean removeRoomUser(int userIdx) {
        int index = indexOf(roomUserList, userIdx);
        if (index < 0) {
            return false;
        }
        // Removing by index keeps the remaining order, so the list stays sorted without another
        // sort.
        roomUserList.remove(index);
        return true;
    }

    /**
     * Orders the user list: higher guard level first, then higher noble level, then higher user
     * level; users that tie keep their order.
     */
    public void sortUserListByWeight() {
        Collections.sort(roomUserList, USER_WEIGHT);
    }

    /**
     * A guard was bought: the buyer's guard level becomes the message's level and the list is
     * sorted again.
     */
    public void resortUserListByWeight(GuardChargeMessage message) {
        // A null message or a buyer not in the list skips the level update, but the list is still
        // re-sorted.
        if (message != null) {
            RoomUser user = findRoomUserById(message.getUseridx());
            if (user != null) {
                user.setGuardlevel(message.getLevel());
            }
        }
        sortUserListByWeight();
    }

    @Override
    public ArrayList<RoomUser> getAnchorList() {
        return anchorList;
    }

    @Override
    public RoomUser findAnchorById(int anchorUserIdx) {
        // Searches only anchorList; an anchor that has been removed is found through
        // findAllAnchorById instead.
        return findById(anchorList, anchorUserIdx);
    }

    /**
     * Looks the anchor up among every anchor seen in this room.
     */
    public RoomUser findAllAnchorById(int anchorUserIdx) {
        return findById(allAnchorList, anchorUserIdx);
    }

    /**
     * Adds an anchor that went up; one already in the list (same idx) is replaced.
     */
    public void addAnchor(RoomUser roomUser) {
        if (roomUser == null) {
            return;
        }
        // Both lists get the same object, so later changes to it show in both; allAnchorList loses
        // entries only in clearRoomData, never in removeAnchor.
        putAnchor(anchorList, roomUser);
        putAnchor(allAnchorList, roomUser);
    }

    /**
     * Adds the room's anchors or seats. An entry with the idx of one already in the list replaces
     * it; entries without a user (idx 0, an empty seat) are appended.
     */
    public void addAnchor(List<RoomUser> users) {
        if (users == null) {
            return;
        }
        for (RoomUser user : users) {
            // Each entry goes through the single-item addAnchor, so null entries are skipped and
            // the replacement rule is the same.
            addAnchor(user);
        }
    }

    public void removeAnchor(RoomUser roomUser) {
        // Removes the first equal entry from anchorList only, so findAllAnchorById can still find
        // it; with no match the list is unchanged.
        anchorList.remove(roomUser);
    }

    /**
     * Orders the anchors: the public mic first, then those online, then those with sound on.
     */
    public void sortAnchorList() {
        // The sort is stable, so anchors that tie on all three keys keep their current relative
        // order.
        Collections.sort(anchorList, ANCHOR_ORDER);
    }

    /**
     * True when the anchor is a room user who came from the platform (platform 1).
     */
    public boolean isPlatform(int anchorUserIdx) {
        // Looks in roomUserList, not anchorList, so an anchor who is not also listed as a room
        // user gives false.
        RoomUser roomUser = findRoomUserById(anchorUserIdx);
        return roomUser != null && roomUser.getPlatform() == 1;
    }

    /**
     * The position of anchor (by user idx) in anchors; -1 when it is not there.
     */
    public int indexAnchor(List<Anchor> anchors, Anchor anchor) {
        if (anchors == null || anchor == null) {
            return -1;
        }
        for (int i = 0; i < anchors.size(); i++) {
            Anchor a = anchors.get(i);
            // Matches by user idx rather than object identity, and skips null entries.
            if (a != null && a.getUserIdx() == anchor.getUserIdx()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Forgets the room left: users, anchors, public chat, the public anchor and the live state.
     * The anchor is kept; callers set the next one.
     */
    public void clearRoomData() {
        roomUserList.clear();
        anchorList.clear();
        allAnchorList.clear();
        publicChatList.clear();
        publicAnchor = null;
        watchAnchorId = 0;
        live = false;
        liveType = 0;
        changeMicPhoneType = false;
        clearDisposable();
    }

    /**
     * Only a positive idx is looked up, and idx 0 or below always appends. E.g. adding seats with
     * idx 0, 0 and 5 gives three entries, and adding idx 5 again replaces the third.
     */
    private static void putAnchor(List<RoomUser> list, RoomUser roomUser) {
        int index = roomUser.getIdx() > 0 ? indexOf(list, roomUser.getIdx()) : -1;
        if (index >= 0) {
            list.set(index, roomUser);
        } else {
            list.add(roomUser);
        }
    }

    /**
     * Returns the first entry with that idx, or null when none matches or the list is null.
     */
    private static RoomUser findById(List<RoomUser> list, int userIdx) {
        int index = indexOf(list, userIdx);
        return index < 0 ? null : list.get(index);
    }

    /**
     * A linear scan in list order that returns the first match, skips null entries and gives -1
     * for a null list. For a positive idx there is at most one match, because addRoomUser and
     * putAnchor replace instead of duplicating.
     */
    private static int indexOf(List<RoomUser> list, int userIdx) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            RoomUser user = list.get(i);
            if (user != null && user.getIdx() == userIdx) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each comparison puts b before a so the order is descending; e.g. a user with guard level 2
     * comes before one with guard level 1, whatever their noble or user level. Integer.compare
     * avoids the overflow a subtraction of levels could hit.
     */
    private static final Comparator<RoomUser> USER_WEIGHT = (a, b) -> {
        if (a.getGuardlevel() != b.getGuardlevel()) {
            return Integer.compare(b.getGuardlevel(), a.getGuardlevel());
        }
        if (a.getGrandLevel() != b.getGrandLevel()) {
            return Integer.compare(b.getGrandLevel(), a.getGrandLevel());
        }
        return Integer.compare(b.getLevel(), a.getLevel());
    };

    private static final Comparator<RoomUser> ANCHOR_ORDER = (a, b) -> {
        // At each key, the anchor that has the trait gets -1 and goes first; only when both agree
        // does the next key decide.
        if (a.isPublicMic() != b.isPublicMic()) {
            return a.isPublicMic() ? -1 : 1;
        }
        // Any non-zero online value counts as online, not only 1.
        boolean aOnline = a.getOnline() != 0;
        boolean bOnline = b.getOnline() != 0;
        if (aOnline != bOnline) {
            return aOnline ? -1 : 1;
        }
        if (a.isAudioOn() != b.isAudioOn()) {
            return a.isAudioOn() ? -1 : 1;
        }
        // A full tie returns 0, so the stable sort keeps those anchors in their input order.
        return 0;
    };
}
