/*
 * Keeps the latest sign-in report for the device: each reportEvent call fetches Shumei's device id
 * and overwrites the account fields. The holder is a lazily created singleton, made with
 * double-checked locking on a volatile field.
 */
package com.zalveren.miaolive.manager;

import com.ishumei.smantifraud.SmAntiFraud;

/**
 * Ties the anti-fraud device fingerprint (Shumei) to the account that signed in on this device.
 * A real account is reported with its nickname; a tourist or an unsaved login only by idx.
 */
public class AntiFraudManager {

    private static volatile AntiFraudManager instance;

    private String deviceId = "";
    private int userIdx;
    private String nickname;
    private boolean realUser;

    public static AntiFraudManager getInstance() {
        if (instance == null) {
            synchronized (AntiFraudManager.class) {
                if (instance == null) {
                    instance = new AntiFraudManager();
                }
            }
        }
        return instance;
    }

    private AntiFraudManager() {
    }

    public synchronized void reportEvent(boolean realUser, int userIdx, String nickname) {
        this.deviceId = SmAntiFraud.getDeviceId();
        this.realUser = realUser;
        this.userIdx = userIdx;
        // A tourist's nickname is always dropped, so nickname is null whenever realUser is false.
        this.nickname = realUser ? nickname : null;
    }
}
