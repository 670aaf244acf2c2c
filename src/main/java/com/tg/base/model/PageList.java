/*
 * Generic page holder: list carries the page's items of type T, and totalPage carries the page
 * count. The three extra lists are used only by the live list. All lists start empty and have
 * getters only.
 */
package com.tg.base.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged list. The live list's page also carries the multiplayer and voice rooms
 * to insert into it and the recommended rooms.
 */
public class PageList<T> {
    private int totalPage;
    private ArrayList<T> list = new ArrayList<>();
    private ArrayList<Multiplay> multiRoomOnlines = new ArrayList<>();
    private ArrayList<VoiceItem> voiceRoomOnlines = new ArrayList<>();
    private ArrayList<Anchor> roomList = new ArrayList<>();

    public int getTotalPage() {
        return totalPage;
    }

    public ArrayList<T> getList() {
        return list;
    }

    public ArrayList<Multiplay> getMultiRoomOnlines() {
        return multiRoomOnlines;
    }

    public ArrayList<VoiceItem> getVoiceRoomOnlines() {
        return voiceRoomOnlines;
    }

    public ArrayList<Anchor> getRoomList() {
        return roomList;
    }

    /**
     * The number of items on this page.
     */
    public int size() {
        // Returns 0 when list is null instead of throwing.
        return list == null ? 0 : list.size();
    }
}
