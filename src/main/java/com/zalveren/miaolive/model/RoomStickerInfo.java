/*
 * Holds one sticker of a room: its idx, type, the ints x, y, dx and dy, an image id and text
 * content, each with a getter and setter.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class RoomStickerInfo {

    private int idx;
    private int type;
    /**
     * x, y, dx and dy are plain ints; nothing in this class relates or bounds them, so callers own
     * their ranges.
     */
    private int x;
    private int y;
    private int dx;
    private int dy;
    /**
     * The capital ID must match the JSON key, since Gson maps by field name.
     */
    private int imageID;
    private String content;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getDx() {
        return dx;
    }

    public void setDx(int dx) {
        this.dx = dx;
    }

    public int getDy() {
        return dy;
    }

    public void setDy(int dy) {
        this.dy = dy;
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
