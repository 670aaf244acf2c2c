/*
 * Holds a notice title and text with getters and setters.
 */
package com.zalveren.miaolive.model;

/**
 * A room's notice: its title and text. The multiplayer/voice room's follow info carries one (the
 * room settings change it); the live room shows one it receives in RoomNoticeView.
 */
public class RoomNotice {

    /**
     * Both fields stay null until a setter or parsing fills them, so readers may see null.
     */
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
