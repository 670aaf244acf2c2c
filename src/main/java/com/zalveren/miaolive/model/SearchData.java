/*
 * Holds one page of search results and the total page count; list is null when its key is missing.
 */
package com.zalveren.miaolive.model;

import java.util.ArrayList;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class SearchData {

    private int totalPage;
    private ArrayList<Search> list;

    public int getTotalPage() {
        return totalPage;
    }

    public ArrayList<Search> getList() {
        return list;
    }
}
