/*
 * Holds the app's config lists: live and speak settings as BaseConfig entries, the game center's
 * Game list, mount names and an ip string. There are no setters, and absent keys leave null.
 */
package com.zalveren.miaolive.model;

import java.util.List;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class AppConfig {

    private List<BaseConfig> liveConfig;
    private List<Game> gameCenter;
    private List<String> myMountList;
    private String ip;
    private List<BaseConfig> speakConfig;

    public List<BaseConfig> getLiveConfig() {
        return liveConfig;
    }

    public List<Game> getGameCenter() {
        return gameCenter;
    }

    public List<String> getMyMountList() {
        return myMountList;
    }

    public String getIp() {
        return ip;
    }

    public List<BaseConfig> getSpeakConfig() {
        return speakConfig;
    }
}
