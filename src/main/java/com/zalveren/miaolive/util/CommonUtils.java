/*
 * Static helpers for null-or-empty checks, list merging, RxJava disposal, per-view tap debouncing,
 * phone masking, fragment saving and popup checks; only isRepeatClick keeps state, a map guarded
 * by the class lock.
 */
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
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 常用判断：空字符串、空列表、重复点击等
 */
public class CommonUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * 不为空，且不是 "null" 这样的占位文字
     */
    public static boolean isValidText(String text) {
        // Trimming first means " NULL " is rejected as well as "null"; a string of only spaces
        // passes, since it is not empty and trims to "".
        return !TextUtils.isEmpty(text) && !"null".equalsIgnoreCase(text.trim());
    }

    /**
     * True for a null or empty array, or when every element is empty.
     */
    public static boolean isAllEmpty(CharSequence... texts) {
        if (texts == null) {
            return true;
        }
        for (CharSequence text : texts) {
            if (!TextUtils.isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Appends the items of source that target does not hold yet (by equals), keeping their order.
     */
    public static <T> void mergeUnique(List<T> target, List<? extends T> source) {
        if (target == null || source == null) {
            return;
        }
        for (T item : source) {
            // contains also sees items added earlier in this loop, so duplicates inside source
            // collapse too: target [a, b] with source [b, c, c] becomes [a, b, c].
            if (!target.contains(item)) {
                target.add(item);
            }
        }
    }

    /**
     * Null or already disposed entries are skipped.
     */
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

    /**
     * Weak keys let a view that is no longer referenced elsewhere drop out of the map instead of
     * being kept alive by it.
     */
    private static final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    /**
     * The time of the last accepted tap is kept per view, so each view has its own window.
     */
    public static synchronized boolean isRepeatClick(View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTimes.get(view);
        // A rejected tap does not move the stored time, so the window is measured from the last
        // accepted tap of that view.
        if (last != null && now - last < interval) {
            return true;
        }
        lastClickTimes.put(view, now);
        return false;
    }

    /**
     * 手机号中间四位显示为 *，如 138****8000；不足 7 位的原样返回
     */
    public static String maskPhoneNumber(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // The middle is always exactly four stars, whatever its length: "12345678901" gives "123"
        // + "****" + "8901".
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 保存 Fragment 实例，重建时用 getFragment(savedInstanceState, "FirstFragment") 取回
     */
    public static void saveFragment(FragmentManager manager, Bundle outState, Fragment fragment) {
        if (manager == null || outState == null || fragment == null || !fragment.isAdded()) {
            return;
        }
        // Only a fragment that is added is saved, and the same key string must be passed to
        // getFragment when restoring.
        manager.putFragment(outState, "FirstFragment", fragment);
    }

    /**
     * 弹窗需要可显示且有图片
     */
    public static boolean shouldShowPopup(Popup popup) {
        return popup != null && popup.isShow() && !TextUtils.isEmpty(popup.getImageUrl());
    }
}
