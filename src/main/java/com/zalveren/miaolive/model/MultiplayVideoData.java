/*
 * Holds a list of Multiplay entries alongside a result code passed to Data. isEmpty is true only
 * while no list is set, so an empty list still counts as non-empty.
 */
package com.zalveren.miaolive.model;

import com.tg.base.model.Multiplay;

import java.util.List;

public class MultiplayVideoData extends Data {

    private List<Multiplay> multiplayList;

    public List<Multiplay> getList() {
        return multiplayList;
    }

    public void setList(List<Multiplay> multiplayList) {
        this.multiplayList = multiplayList;
    }

    public MultiplayVideoData(int ret) {
        super(ret);
    }

    @Override
    public boolean isEmpty() {
        return multiplayList == null;
    }
}
