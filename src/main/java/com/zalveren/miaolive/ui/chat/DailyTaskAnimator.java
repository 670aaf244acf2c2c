/*
 * Switches a task icon between a static image once the daily tasks are complete and a looping
 * frame animation otherwise. setTaskIcon must be called before refreshTaskIcon or
 * startTaskAnimation. taskAnimation caches the running AnimationDrawable, and null means the icon
 * does not hold the animation.
 */
package com.zalveren.miaolive.ui.chat;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.multiwater.R;

public class DailyTaskAnimator {
    private FragmentActivity activity;
    private ImageView taskIcon;
    public AnimationDrawable taskAnimation;

    public DailyTaskAnimator(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setTaskIcon(ImageView icon) {
        this.taskIcon = icon;
    }

    public void refreshTaskIcon() {
        // When all daily tasks are done, the static image replaces the animation. The cached
        // drawable is stopped and cleared so that a later start reloads the animation resource.
        if (TaskManager.getInstance().getTask().isDailyTaskWhole()) {
            taskIcon.setImageResource(R.drawable.room_my_task_old);
            if (taskAnimation != null) {
                stopAnimations(taskAnimation);
                taskAnimation = null;
            }
        } else {
            startTaskAnimation();
        }
    }

    public void startTaskAnimation() {
        // The animation resource is loaded only when nothing is cached, so repeated calls restart
        // the same drawable instead of reloading it.
        if (taskAnimation == null) {
            taskIcon.setImageResource(R.drawable.animation_task);
            taskAnimation = (AnimationDrawable) taskIcon.getDrawable();
        }
        taskAnimation.start();
    }

    public void stopAnimations(AnimationDrawable... animations) {
        for (AnimationDrawable animation : animations) {
            if (animation != null) {
                animation.stop();
            }
        }
    }

    public void stopTaskAnimation() {
        if (taskAnimation == null) {
            return;
        }
        taskAnimation.stop();
        taskAnimation = null;
    }
}
