/*
 * Wraps a roomList of anchors. HotAnchorData.setHotRecAnchor keeps only this list, so nothing else
 * in this object reaches the page.
 */
package com.zalveren.miaolive.model;

import com.tg.base.model.Anchor;
import java.util.ArrayList;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class HotRecAnchor {

    private ArrayList<Anchor> roomList;

    public ArrayList<Anchor> getRoomList() {
        return roomList;
    }

    public void setRoomList(ArrayList<Anchor> roomList) {
        this.roomList = roomList;
    }
}
