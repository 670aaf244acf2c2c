/*
 * Reads a reply whose data object carries two counts. Neither the outer nor the nested class has
 * setters, so only deserialization sets them.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class GuardListResult {

    private Data data;

    /**
     * Null when the reply has no data key, so check it before reading the counts.
     */
    public Data getData() {
        return data;
    }

    /** The counts behind the two tabs of the guard page. */
    public static class Data {

        /** How many users guard me. */
        private int guardMeNum;

        /** How many anchors I guard. */
        private int myGuardNum;

        public int getGuardMeNum() {
            return guardMeNum;
        }

        public int getMyGuardNum() {
            return myGuardNum;
        }
    }
}
