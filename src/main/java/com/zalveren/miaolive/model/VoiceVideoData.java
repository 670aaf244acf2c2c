/*
 * Carries one load of a list: an action code fixed at construction, plus room items and voice
 * anchor items. Those two lists are set afterwards through setters and stay null until then.
 */
package com.zalveren.miaolive.model;

import com.tg.base.model.VoiceItem;
import java.util.ArrayList;
import java.util.List;

/**
 * One load of a voice room list; action 1 and 2 replace the list, 3 appends.
 */
public class VoiceVideoData {

    /**
     * There is no setter, so the action chosen in the constructor stays with this load.
     */
    private int action;
    private List<VoiceItem> list;
    private List<VoiceAnchorItem> voiceAnchorItems;

    public VoiceVideoData(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public List<VoiceItem> getList() {
        return list;
    }

    public void setList(List<VoiceItem> list) {
        this.list = list;
    }

    public List<VoiceAnchorItem> getVoiceAnchorItems() {
        return voiceAnchorItems;
    }

    public void setVoiceAnchorItems(List<VoiceAnchorItem> voiceAnchorItems) {
        this.voiceAnchorItems = voiceAnchorItems;
    }
}
