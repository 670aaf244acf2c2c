/*
 * Top-level family row for the adapter library's expandable node list, with the family's online
 * anchors as its child nodes. Fields have getters only, so nothing in this class fills them.
 * Expanding a row asks getChildNode for the anchors to show beneath it.
 */
package com.zalveren.miaolive.model;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 家族列表 一级列表
 *
 */

public class FamilyAnchorInfo extends BaseExpandNode {
    private int index;
    private int rowNo;
    private int roomid;
    private int catfood;
    private int liveNum;
    //家族名称
    private String familyName;
    private String myName;
    private String bigpic;
    //在线用户列表，作为子节点
    private List<Anchor> onlineUsers;


    @Override
    public List<BaseNode> getChildNode() {
        // A new list is built on every call, so callers can change it without touching
        // onlineUsers. When the emptiness check fails the list comes back empty, never null. Each
        // Anchor is added directly, which relies on Anchor being a BaseNode.
        List<BaseNode> baseNodeList = new ArrayList<>();
        if (CommonUtils.isListNotEmpty(onlineUsers)) {
            for (Anchor anchor : onlineUsers) {
                baseNodeList.add(anchor);
            }
            return baseNodeList;
        }
        return baseNodeList;
    }



    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRowNo() {
        return rowNo;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getCatfood() {
        return catfood;
    }

    public int getLiveNum() {
        return liveNum;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getMyName() {
        return myName;
    }

    public String getBigpic() {
        return bigpic;
    }

    public List<Anchor> getOnlineUsers() {
        return onlineUsers;
    }

}
