package com.zalveren.miaolive.model;

import com.tg.base.model.Anchor;
import com.tg.base.model.Multiplay;
import java.util.ArrayList;
import java.util.List;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class FollowModel {

    private ArrayList<Anchor> list;
    private List<Multiplay> multiRooms;
    private List<Anchor> recommends;

    public ArrayList<Anchor> getList() {
        return list;
    }

    public List<Multiplay> getMultiRooms() {
        return multiRooms;
    }

    public List<Anchor> getRecommends() {
        return recommends;
    }
}
