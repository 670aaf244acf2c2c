/*
 * Sends app events (launch, login, logout, gifts, room ads, payments, subscriptions) to Umeng
 * through MobclickAgent. Each public method picks an event id, builds a string attribute map with
 * attrs when there are details, and passes both to an event overload. Both overloads read the
 * context from AppHolder and drop the event when it is null.
 */
package com.zalveren.miaolive.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.zalveren.miaolive.AppHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Login, pay and gift events for the analytics service. Each call becomes one event; events with
 * details carry them as event attributes.
 */
public class StatsReporter {

    private StatsReporter() {
    }

    private static void event(String eventId) {
        Context context = AppHolder.getInstance();
        // With no context the event is lost, not queued for later.
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context, eventId);
    }

    private static void event(String eventId, Map<String, String> attributes) {
        Context context = AppHolder.getInstance();
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context, eventId, attributes);
    }

    /**
     * Reads the arguments as key, value pairs, and a trailing key without a value is dropped.
     * Example: attrs("a", "1", "b") gives {a=1}, and no arguments give an empty map.
     */
    private static Map<String, String> attrs(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** The app started through the given channel. */
    public static void reportAppLaunch(int channel) {
        // Numbers are sent as decimal text, since attributes are strings; channel 3 is sent as
        // "3".
        event("app_launch", attrs("channel", String.valueOf(channel)));
    }

    public static void reportLogin(boolean success, int loginType) {
        event(success ? "login_success" : "login_fail", attrs("login_type", String.valueOf(loginType)));
    }

    public static void reportLogout() {
        event("logout");
    }

    /** A sign-in step started (false) or finished (true) for the provider. */
    public static void trackLoginStep(boolean finished, int loginType) {
        event(finished ? "login_step_finish" : "login_step_start", attrs("login_type", String.valueOf(loginType)));
    }

    public static void trackLoginCancel(int loginType) {
        event("login_cancel", attrs("login_type", String.valueOf(loginType)));
    }

    public static void trackLogout() {
        event("click_logout");
    }

    public static void reportGiftSend() {
        event("gift_send");
    }

    public static void reportRoomAdClick(Object adId) {
        // String.valueOf takes any object, so a null id is sent as "null".
        event("room_ad_click", attrs("ad_id", String.valueOf(adId)));
    }

    /** A recharge item was tapped; eventName names the item. */
    public static void logPayClick(String eventName) {
        // The given name is the event id itself and carries no attributes, so each item has its
        // own event.
        event(eventName);
    }

    public static void logPayCancel(String eventName) {
        event(eventName);
    }

    public static void logPaySuccess(String eventName) {
        event(eventName);
    }

    public static void logPurchase(float price, String orderId, String currencyCode) {
        // A price of 4.99f is sent as "4.99", and a null order id as "null".
        event("purchase", attrs("price", String.valueOf(price), "order_id", String.valueOf(orderId), "currency", currencyCode));
    }

    public static void logSubscribe(float price, String currencyCode) {
        event("subscribe", attrs("price", String.valueOf(price), "currency", currencyCode));
    }

    public static void onSubscribeClick() {
        event("subscribe_click");
    }

    public static void onOrderFailed() {
        event("order_failed");
    }

    public static void onPayCanceled() {
        event("pay_canceled");
    }

    public static void onPaySuccess() {
        event("pay_success");
    }

    public static void onVerifyFailed() {
        event("verify_failed");
    }
}
