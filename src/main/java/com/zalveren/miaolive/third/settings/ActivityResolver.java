/*
 * Package-private helper that turns the host object SettingsJumper is given into an Activity,
 * using only instanceof checks and keeping no state.
 */
package com.zalveren.miaolive.third.settings;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * 取得 {@link SettingsJumper} 所给对象背后的Activity
 */
class ActivityResolver {

    private ActivityResolver() {
    }

    /**
     * An Activity is returned as it is, a Fragment gives its host Activity (null while detached);
     * any other object, including null, gives null.
     */
    static Activity resolveActivity(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        } else if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        }
        return null;
    }
}
