/*
 * Tracks the process's activities through the lifecycle callbacks: creation appends to an
 * oldest-first list, destruction removes, and resume/pause keep a count of resumed activities. The
 * latest created or resumed activity is kept as current. The finish methods close part or all of
 * the list from its top, and AppHolder.isKilled decides whether a new activity is accepted or the
 * app relaunched.
 */
package com.zalveren.miaolive;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.SplashActivity;
import com.zalveren.miaolive.util.AppLaunchUtils;

import java.util.ArrayList;

class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private final ArrayList<Activity> activityStack = new ArrayList<>();
    private int resumedCount;
    private Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A SplashActivity clears isKilled only when it is the first tracked activity and the task
        // root; any other splash instance is finished.
        if (activity instanceof SplashActivity) {
            if (activityStack.size() == 0 && activity.isTaskRoot()) {
                AppHolder.isKilled = false;
            } else {
                activity.finish();
            }
        }
        // isKilled starts true, so an activity created before a root splash has run triggers a
        // relaunch and is never tracked.
        if (AppHolder.isKilled) {
            AppLaunchUtils.relaunchApp(activity, activity.getIntent().getData());
            return;
        }

        currentActivity = activity;

        if (activityStack.contains(activity))
            return;
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Paired with the decrement in onActivityPaused; isForeground reports true while this
        // stays above zero.
        resumedCount++;
        if (currentActivity == activity)
            return;
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedCount--;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }

    Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 关闭所有房间Activity
     */
    void finishRoomActivities() {
        // Finds the oldest RoomActivity, then removes and finishes it and everything above it, top
        // first. With [Main, Room, Gift] index is 1, so Gift then Room finish and Main stays.
        int index = -1;
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) instanceof RoomActivity) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            for (int i = activityStack.size() - 1; i >= index; i--) {
                Activity activity = activityStack.remove(i);
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    void finishLoginActivities() {
        int index = -1;
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) instanceof LoginActivity) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            for (int i = activityStack.size() - 1; i >= index; i--) {
                Activity activity = activityStack.remove(i);
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    void finishAllActivities() {
        while (activityStack.size() > 0) {
            Activity activity = activityStack.remove(0);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public boolean isForeground() {
        return resumedCount > 0;
    }
}
