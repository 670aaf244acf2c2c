package com.zalveren.miaolive.model;

import com.tg.base.model.VoiceItem;
import java.util.ArrayList;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class VoiceVideoData {

    private String action;
    private ArrayList<VoiceItem> list;

    public String getAction() {
        return action;
    }

    public ArrayList<VoiceItem> getList() {
        return list;
    }

    public void setList(ArrayList<VoiceItem> list) {
        this.list = list;
    }
}
