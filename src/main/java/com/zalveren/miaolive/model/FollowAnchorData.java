/*
 * Bundles one load of the follow page: the followed anchors, a Multiplay entry and the load action
 * fixed at construction. followList and multiplay stay null until their setters run, so a page
 * reading them checks for null.
 */
package com.zalveren.miaolive.model;

import com.tg.base.model.Anchor;
import com.tg.base.model.Multiplay;
import java.util.ArrayList;

/**
 * What the follow page shows after one load; action tells which load it came from.
 */
public class FollowAnchorData {

    private ArrayList<Anchor> followList;
    private boolean empty;
    private Multiplay multiplay;
    /**
     * action has no setter; it stays the action of the load that built the object.
     */
    private int action;

    public FollowAnchorData(int action) {
        this.action = action;
    }

    public ArrayList<Anchor> getFollowList() {
        return followList;
    }

    public void setFollowList(ArrayList<Anchor> followList) {
        this.followList = followList;
    }

    public boolean isEmpty() {
        return empty;
    }

    public Multiplay getMultiplay() {
        return multiplay;
    }

    public void setMultiplay(Multiplay multiplay) {
        this.multiplay = multiplay;
    }

    public int getAction() {
        return action;
    }
}
