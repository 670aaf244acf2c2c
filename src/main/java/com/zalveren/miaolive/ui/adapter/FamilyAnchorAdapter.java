/*
 * Lists families and their anchors as one node tree: the adapter starts empty, registers the
 * family provider as full-span and the anchor provider as a normal cell, and getItemType sends
 * each node to one of them.
 */
package com.zalveren.miaolive.ui.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.zalveren.miaolive.model.FamilyAnchorInfo;

import java.util.List;

/**
 * Family tab: each family is a full-width section head (FamilyAnchorProvider, type 0) whose
 * online anchors (HotAnchorProvider, type 1) open below it as cards in the grid.
 */
public class FamilyAnchorAdapter extends BaseNodeAdapter {

    public FamilyAnchorAdapter() {
        super(new java.util.ArrayList<>());
        addFullSpanNodeProvider(new FamilyAnchorProvider());
        addNodeProvider(new HotAnchorProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Any node that is not a FamilyAnchorInfo becomes an anchor card. The values 0 and 1 must
        // match the types the two providers are registered for.
        return data.get(position) instanceof FamilyAnchorInfo ? 0 : 1;
    }
}
