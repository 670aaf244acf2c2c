package com.tg.base.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list reply: the items and the page count.
 */
public class PageList<T> {

    private ArrayList<T> list;
    private int totalPage;
    private ArrayList<Multiplay> multiRoomOnlines;
    private ArrayList<VoiceItem> voiceRoomOnlines;
    private ArrayList<Anchor> roomList;

    public ArrayList<T> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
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

    /** Number of items on this page; 0 when the list is missing. */
    public int size() {
        return list == null ? 0 : list.size();
    }
}
