package com.zalveren.miaolive.util;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.model.Popup;

import java.util.Collection;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Small checks shared across the app.
 */
public final class CommonUtils {

    private static final int TAG_LAST_CLICK = 0x7f0f0001;

    private CommonUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /** Not empty and not the text "null" that a missing server value arrives as. */
    public static boolean isValidText(String text) {
        return !TextUtils.isEmpty(text) && !"null".equalsIgnoreCase(text.trim());
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /** True for a null array and for one whose items are all null or empty text. */
    public static boolean isAllEmpty(Object... items) {
        if (items == null) {
            return true;
        }
        for (Object item : items) {
            if (item instanceof CharSequence ? !TextUtils.isEmpty((CharSequence) item) : item != null) {
                return false;
            }
        }
        return true;
    }

    /** Adds the source items the target does not hold yet, keeping their order. */
    public static <T> void mergeUnique(List<T> target, List<? extends T> source) {
        if (target == null || source == null) {
            return;
        }
        for (T item : source) {
            if (!target.contains(item)) {
                target.add(item);
            }
        }
    }

    public static void disposeAll(Disposable... disposables) {
        if (disposables == null) {
            return;
        }
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /** True when the view was tapped less than intervalMs ago. */
    public static boolean isRepeatClick(View view, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Object last = view.getTag(TAG_LAST_CLICK);
        if (last instanceof Long && now - (Long) last < intervalMs) {
            return true;
        }
        view.setTag(TAG_LAST_CLICK, now);
        return false;
    }

    /** "13812345678" becomes "138****5678"; shorter numbers keep only their last four digits. */
    public static String maskPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() >= 11) {
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        if (phone.length() > 4) {
            StringBuilder masked = new StringBuilder();
            for (int i = 0; i < phone.length() - 4; i++) {
                masked.append('*');
            }
            return masked.append(phone.substring(phone.length() - 4)).toString();
        }
        return phone;
    }

    /** A popup is shown when the server marked it to show and it has a picture. */
    public static boolean shouldShowPopup(Popup popup) {
        return popup != null && popup.isShow() && !TextUtils.isEmpty(popup.getImageUrl());
    }

    /** Keeps an added fragment in the saved state, under its class name. */
    public static void saveFragment(FragmentManager manager, Bundle outState, Fragment fragment) {
        if (manager == null || outState == null || fragment == null || !fragment.isAdded()) {
            return;
        }
        manager.putFragment(outState, fragment.getClass().getName(), fragment);
    }
}
