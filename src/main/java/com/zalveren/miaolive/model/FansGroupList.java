/*
 * Wraps the array under the JSON key list; getList returns null when that key is absent, because
 * the field has no initializer.
 */
package com.zalveren.miaolive.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class FansGroupList {

    private ArrayList<FansGroupBean> list;

    public ArrayList<FansGroupBean> getList() {
        return list;
    }
}
