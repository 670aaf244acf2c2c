/*
 * Keeps one ShareTask for the signed-in user in a lazily built singleton made with double-checked
 * locking. The task field is volatile, so a task set on one thread is seen by the next get on any
 * other. Setting null clears it, and null means there is no task.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.ShareTask;

/**
 * The share task of the signed-in user (the reward for sharing a room), kept while they are logged
 * in; null when there is none.
 */
public class ShareTaskManager {

    private static volatile ShareTaskManager instance;

    private volatile ShareTask shareTask;

    public static ShareTaskManager getInstance() {
        if (instance == null) {
            synchronized (ShareTaskManager.class) {
                if (instance == null) {
                    instance = new ShareTaskManager();
                }
            }
        }
        return instance;
    }

    private ShareTaskManager() {
    }

    public ShareTask getShareTask() {
        return shareTask;
    }

    public void setShareTask(ShareTask shareTask) {
        this.shareTask = shareTask;
    }
}
