/*
 * Wraps the list under the key result; with no setter, only deserialization fills it, and it is
 * null when the key is missing.
 */
package com.zalveren.miaolive.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class GuardListInfo {

    private ArrayList<GuardBean> result;

    public ArrayList<GuardBean> getResult() {
        return result;
    }
}
