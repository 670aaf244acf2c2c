/*
 * Implementers supply the three click handlers. The two defaults send a row's about link to the
 * same authority explanation, and push settings to the app details screen.
 */
package com.zalveren.page;

/**
 * Actions of the security and privacy page. Authority types, in page order: 0 camera, 1 photos,
 * 2 microphone, 3 location.
 */
public interface SecuritySettingListener {

    /**
     * Opens the explanation of what the authority of the given type is used for.
     */
    void onAuthorityClick(int type);

    /**
     * Opens the system's details screen of this app.
     */
    void onAppDetailsClick();

    /**
     * Opens the system's permission settings of this app.
     */
    void onPermissionSettingClick();

    /**
     * The "about" link of an authority row.
     */
    default void onLinkClick(int type) {
        // The same type number is passed on, so 3 opens the location explanation.
        onAuthorityClick(type);
    }

    /**
     * Notification settings live on the app details screen.
     */
    default void onPushSettingClick() {
        onAppDetailsClick();
    }
}
