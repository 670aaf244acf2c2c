/*
 * Mirrors the users stored by RedDotManager in an in-memory list for quick lookups by user id.
 * addUser and removeUser write to RedDotManager first and then update the list. reload discards
 * the list and refills it from RedDotManager, so it is needed after the store changes by other
 * routes.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.db.RedDotManager;
import com.zalveren.miaolive.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class OnlineUserManager {
    private static OnlineUserManager instance;
    private List<UserInfo> onlineUsers = new ArrayList<>();

    public static OnlineUserManager getInstance() {
        if (instance == null) {
            synchronized (OnlineUserManager.class) {
                if (instance == null) {
                    instance = new OnlineUserManager();
                }
            }
        }
        return instance;
    }

    public void reload() {
        onlineUsers.clear();
        onlineUsers.addAll(RedDotManager.getInstance(AppHolder.getInstance()).getUsers());
    }

    /**
     * Empties only the in-memory list; RedDotManager keeps its users.
     */
    public void clear() {
        onlineUsers.clear();
    }

    public void addUser(UserInfo userInfo) {
        RedDotManager.getInstance(AppHolder.getInstance()).addUser(userInfo);
        onlineUsers.add(userInfo);
    }

    /**
     * Removes the first matching user and returns at once, so the for-each loop never continues
     * after the list has changed.
     */
    public void removeUser(int userIdx) {
        RedDotManager.getInstance(AppHolder.getInstance()).removeUser(userIdx);
        for (UserInfo userInfo : onlineUsers) {
            if (userInfo.getUserBase().getUserIdx() == userIdx) {
                onlineUsers.remove(userInfo);
                return;
            }
        }
    }

    /**
     * Linear scan by getUserBase().getUserIdx(). It reflects only the changes made through this
     * manager since the last reload.
     */
    public boolean containsUser(int userIdx) {
        for (UserInfo userInfo : onlineUsers) {
            if (userInfo.getUserBase().getUserIdx() == userIdx) {
                return true;
            }
        }
        return false;
    }


}
