/*
 * Generic over the item type; a reply without a list key leaves list null and totalPage 0.
 */
package com.zalveren.miaolive.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list reply: the items and the page count.
 */
public class PageList<T> {

    private ArrayList<T> list;
    private int totalPage;

    public ArrayList<T> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
