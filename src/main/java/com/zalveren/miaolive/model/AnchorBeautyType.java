/*
 * Holds an anchor's beauty settings: strengths as Float values under Integer keys, plus the
 * filter's value, mode and name.
 */
package com.zalveren.miaolive.model;

import java.util.HashMap;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class AnchorBeautyType {

    /**
     * Starts as an empty map and has no setter, so callers fill or change it through the live map
     * that getBeautyArray returns. JSON with an explicit null can still leave it null.
     */
    private HashMap<Integer, Float> beautyArray = new HashMap<>();
    private float filterValue;
    private String filterMode;
    private String filterName;

    public HashMap<Integer, Float> getBeautyArray() {
        return beautyArray;
    }

    public float getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(float filterValue) {
        this.filterValue = filterValue;
    }

    public String getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(String filterMode) {
        this.filterMode = filterMode;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
