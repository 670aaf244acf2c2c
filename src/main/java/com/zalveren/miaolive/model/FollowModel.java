/*
 * Holds a follow-list response: the followed anchors, followed multi-rooms and recommendations.
 * The last two are AnyAnchor entries that can be any room type. Each list is null when its key is
 * missing from the JSON, since none has an initializer, and the getters return the lists
 * themselves.
 */
package com.zalveren.miaolive.model;

import com.tg.base.model.Anchor;
import com.tg.base.model.Pic;
import java.util.ArrayList;
import java.util.List;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class FollowModel {

    private ArrayList<Anchor> list;
    private List<AnyAnchor> multiRooms;
    private List<AnyAnchor> recommends;

    public ArrayList<Anchor> getList() {
        return list;
    }

    public List<AnyAnchor> getMultiRooms() {
        return multiRooms;
    }

    public List<AnyAnchor> getRecommends() {
        return recommends;
    }

    /**
     * A followed or recommended room of any type: roomType 0 a live, 1 a multiplayer room, 2 a
     * voice room.
     */
    public static class AnyAnchor {

        /**
         * roomType is kept as sent; nothing here checks it against 0, 1 or 2, so callers branching
         * on it need a case for other values.
         */
        private int roomType;
        private int roomid;
        private int useridx;
        private String flv;
        private int serverid;
        private String photo;
        private int allNum;
        private String roomName;
        /**
         * onlineUser is null when the JSON omits it.
         */
        private List<Pic> onlineUser;

        public int getRoomType() {
            return roomType;
        }

        public int getRoomid() {
            return roomid;
        }

        public int getUseridx() {
            return useridx;
        }

        public String getFlv() {
            return flv;
        }

        public int getServerid() {
            return serverid;
        }

        public String getPhoto() {
            return photo;
        }

        public int getAllNum() {
            return allNum;
        }

        public String getRoomName() {
            return roomName;
        }

        public List<Pic> getOnlineUser() {
            return onlineUser;
        }
    }
}
