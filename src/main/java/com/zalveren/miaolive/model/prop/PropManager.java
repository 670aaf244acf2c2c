package com.zalveren.miaolive.model.prop;

/**
 * Prop state shared by the multiplayer room's gift panel.
 */
public class PropManager {

    /**
     * Set when the props changed since the package was last shown; the panel then reloads the
     * package and shows the reminder.
     */
    public static boolean update;
}
