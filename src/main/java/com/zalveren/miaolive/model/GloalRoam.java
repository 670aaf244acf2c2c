/*
 * Serves both as a Gson-filled entry and as one built in code from a name and a number. The index
 * bar base class reads getTarget and isNeedToPinyin to decide how each entry is tagged.
 */
package com.zalveren.miaolive.model;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A country or region with its dialling code, as the area code picker lists it.
 */
public class GloalRoam extends BaseIndexPinyinBean {

    private String gloalNum;
    private String gloalName;
    private boolean top;

    /**
     * Used when Gson fills the fields; otherwise the name and number stay null and top stays
     * false.
     */
    public GloalRoam() {
    }

    public GloalRoam(String gloalName, String gloalNum) {
        this.gloalName = gloalName;
        this.gloalNum = gloalNum;
    }

    public String getGloalNum() {
        return gloalNum;
    }

    public String getGloalName() {
        return gloalName;
    }

    public boolean isTop() {
        return top;
    }

    /**
     * Returns this, so a new entry can be pinned in one expression, as in new GloalRoam(name,
     * num).setTop(true).
     */
    public GloalRoam setTop(boolean top) {
        this.top = top;
        return this;
    }

    /** Entries are indexed by their name. */
    @Override
    public String getTarget() {
        return gloalName;
    }

    /** A pinned entry keeps the tag it was given. */
    @Override
    public boolean isNeedToPinyin() {
        return !top;
    }
}
