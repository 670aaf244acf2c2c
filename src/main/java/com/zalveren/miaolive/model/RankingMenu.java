/*
 * Describes one menu entry with a link, a title and an icon string; each stays null when the reply
 * omits it.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class RankingMenu {

    private String linkUrl;
    private String title;
    private String icon;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
