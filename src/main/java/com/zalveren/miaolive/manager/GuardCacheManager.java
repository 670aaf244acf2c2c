/*
 * Tracks the current room's guards in two parts under one lock: the list from saveGuardList, and a
 * set of idx values added by addGuard. contains checks both. getGuardLevelInfo looks only at the
 * list, so a user added by addGuard counts as a guard but has no level info until a saved list
 * includes them. clear empties both parts when the room is left.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The guards of the room being watched: the list loaded with the room's guard list, and the users
 * who became guards while in the room.
 */
public class GuardCacheManager {

    private static GuardCacheManager instance;

    private final ArrayList<GuardBean> guardList = new ArrayList<>();
    /**
     * Only idx values are kept here. saveGuardList replaces only the list, so the set keeps these
     * guards across saves.
     */
    private final Set<Integer> newGuards = new HashSet<>();

    public static synchronized GuardCacheManager getInstance() {
        if (instance == null) {
            instance = new GuardCacheManager();
        }
        return instance;
    }

    private GuardCacheManager() {
    }

    /** Replaces the room's guard list. */
    public synchronized void saveGuardList(List<GuardBean> guards) {
        guardList.clear();
        if (guards != null) {
            guardList.addAll(guards);
        }
    }

    public synchronized ArrayList<GuardBean> getGuardList() {
        // The list itself is returned, not a copy; it changes on the next save or clear.
        return guardList;
    }

    /** A user who just became a guard in this room. */
    public synchronized void addGuard(RoomUser roomUser) {
        // A null roomUser is ignored.
        if (roomUser != null) {
            newGuards.add(roomUser.getIdx());
        }
    }

    public synchronized boolean contains(int userIdx) {
        // The set is checked first; the list is scanned only when the set has no match.
        if (newGuards.contains(userIdx)) {
            return true;
        }
        for (GuardBean guard : guardList) {
            if (guard.getUseridx() == userIdx) {
                return true;
            }
        }
        return false;
    }

    public boolean containsGuard(int userIdx) {
        return contains(userIdx);
    }

    public boolean isGuard(int userIdx) {
        return contains(userIdx);
    }

    /** The user's entry in the guard list (rank, name, time left); null when not in it. */
    public synchronized GuardBean getGuardLevelInfo(int userIdx) {
        for (GuardBean guard : guardList) {
            if (guard.getUseridx() == userIdx) {
                return guard;
            }
        }
        return null;
    }

    /** Leaving the room forgets its guards. */
    public synchronized void clear() {
        guardList.clear();
        newGuards.clear();
    }
}
