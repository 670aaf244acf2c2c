/*
 * Event carrying a list of prop id and count pairs; BaseSocket builds it from command 3002 and
 * posts it as room message 20701.
 */
package com.zalveren.miaolive.model.prop;

import java.util.ArrayList;
import java.util.List;

/**
 * The counts of the user's props, replacing the package's counts.
 */
public class UpdateProp {

    private List<PropItemModel> propItemModels = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy, replacing the empty list from the field
     * initializer; a null argument leaves the field null.
     */
    public UpdateProp(List<PropItemModel> propItemModels) {
        this.propItemModels = propItemModels;
    }

    /**
     * Returns the same list object, so a change one receiver makes is seen by every other receiver
     * of this event.
     */
    public List<PropItemModel> getPropItemModels() {
        return propItemModels;
    }

    /**
     * The user now holds num of the prop (gift) id.
     */
    public static class PropItemModel {
        private int id;
        private int num;

        public PropItemModel(int id, int num) {
            this.id = id;
            this.num = num;
        }

        public int getId() {
            return id;
        }

        public int getNum() {
            return num;
        }
    }
}
