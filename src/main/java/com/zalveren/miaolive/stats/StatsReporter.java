/*
 * Sends named analytics events through MobclickAgent from one eagerly built instance. start stores
 * the application context and developer key, and from then on the static report methods forward
 * fixed event names, some with one attribute. Until start has run, isStarted is false and every
 * event is skipped without error.
 */
package com.zalveren.miaolive.stats;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Attribution and in-app events for the install-tracking service. Nothing is sent until start has
 * run (AppHolder starts it only for the channel that uses it); events before that are dropped.
 */
public class StatsReporter {

    private static final StatsReporter INSTANCE = new StatsReporter();

    private Context context;
    private String devKey;

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    private StatsReporter() {
    }

    /** Starts the tracker for the app with the service's developer key. */
    public void start(Context context, String devKey) {
        // The application context is kept so the long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
        this.devKey = devKey;
        Map<String, String> attrs = new HashMap<>();
        attrs.put("dev_key", devKey);
        // The start itself is logged as tracker_start, with the key as its dev_key attribute.
        MobclickAgent.onEvent(this.context, "tracker_start", attrs);
    }

    public boolean isStarted() {
        // Both fields must be set, so a start with a null key still leaves the tracker off.
        return context != null && devKey != null;
    }

    /** Sends one named event, if the tracker is started. */
    public static void onEvent(String eventName) {
        StatsReporter reporter = getInstance();
        if (!reporter.isStarted()) {
            return;
        }
        MobclickAgent.onEvent(reporter.context, eventName);
    }

    private static void onEvent(String eventName, String key, String value) {
        StatsReporter reporter = getInstance();
        if (!reporter.isStarted()) {
            return;
        }
        Map<String, String> attrs = new HashMap<>();
        // Each event carries one key-value pair; for example, reportThirdLogin(3) sends
        // third_login with login_type "3".
        attrs.put(key, value);
        MobclickAgent.onEvent(reporter.context, eventName, attrs);
    }

    /** A chat message was sent in a room. */
    public static void report() {
        onEvent("room_chat_send");
    }

    public static void reportThirdLogin(int loginType) {
        onEvent("third_login", "login_type", String.valueOf(loginType));
    }

    public static void reportVoiceRoomEnter() {
        onEvent("voice_room_enter");
    }

    public static void reportRechargeClick() {
        onEvent("room_recharge_click");
    }

    public static void onRechargeClick() {
        onEvent("me_recharge_click");
    }

    public static void reportCashClick() {
        onEvent("me_cash_click");
    }

    public static void reportRandomPkClick() {
        onEvent("random_pk_click");
    }

    public static void onPayReward() {
        onEvent("pay_reward");
    }

    /** A task reward was taken; the type-three and type-six tasks have events of their own. */
    public static void reportReward() {
        onEvent("task_reward");
    }

    public static void reportRewardOfTypeThree() {
        onEvent("task_reward_type3");
    }

    public static void reportRewardOfTypeSix() {
        onEvent("task_reward_type6");
    }

    public static void onPrivateChatSent() {
        onEvent("private_chat_send");
    }

    public static void reportPurchase() {
        onEvent("purchase");
    }

    public static void reportRoomClick() {
        onEvent("room_click");
    }
}
