/*
 * Carries one room's card as read from JSON, and its setters let screens change the editable
 * settings in place. roomAdmin and roomNotice start as empty objects. Their getters replace a
 * null, such as one Gson writes for a JSON null, and keep that replacement. Callers can therefore
 * loop over the admins or read the notice without null checks, and repeated calls return the same
 * object.
 */
package com.zalveren.miaolive.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A multiplayer or voice room's card: follow state, name, picture, id, fans and coins, its
 * settings (isWheat8, isGiftSum, isAuto), its admins and its notice. Gson fills the fields from
 * the JSON keys of the same name.
 */
public class ChatRoomFollowInfo {

    /**
     * followState is public and has no accessor, so code reads and writes it directly.
     */
    public int followState;
    private String roomPic;
    private String roomName;
    private int useridx;
    private int isWheat8;
    private int isGiftSum;
    private int isAuto;
    private int countdown;
    private int roomid;
    private int fansNum;
    private long coinSum;
    /**
     * The getter hands out this list itself, not a copy, so sorting the returned list reorders the
     * room's stored admins.
     */
    private List<RoomAdminBean> roomAdmin = new ArrayList<>();
    private RoomNotice roomNotice = new RoomNotice();

    public String getRoomPic() {
        return roomPic;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getUseridx() {
        return useridx;
    }

    public int getIsWheat8() {
        return isWheat8;
    }

    public void setIsWheat8(int isWheat8) {
        this.isWheat8 = isWheat8;
    }

    public int getIsGiftSum() {
        return isGiftSum;
    }

    public void setIsGiftSum(int isGiftSum) {
        this.isGiftSum = isGiftSum;
    }

    public int getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getFansNum() {
        return fansNum;
    }

    public long getCoinSum() {
        return coinSum;
    }

    /**
     * The room's admins; never null.
     */
    public List<RoomAdminBean> getRoomAdmin() {
        if (roomAdmin == null) {
            roomAdmin = new ArrayList<>();
        }
        return roomAdmin;
    }

    /**
     * The room's notice; never null.
     */
    public RoomNotice getRoomNotice() {
        if (roomNotice == null) {
            roomNotice = new RoomNotice();
        }
        return roomNotice;
    }

    /**
     * An admin of the room; lead is the role (100 owner, 90 deputy owner, 60 controller, 50
     * admin). Sorting puts higher roles first.
     */
    public static class RoomAdminBean implements Comparable<RoomAdminBean> {
        private int useridx;
        private String photo;
        private int lead;

        public int getUseridx() {
            return useridx;
        }

        public String getPhoto() {
            return photo;
        }

        public int getLead() {
            return lead;
        }

        @Override
        public int compareTo(RoomAdminBean other) {
            // The arguments are swapped to sort in descending order: for leads 100 and 50,
            // compare(50, 100) is negative, so the owner comes before the admin. Equal leads give
            // 0 and keep their relative order under a stable sort such as Collections.sort.
            return Integer.compare(other.lead, lead);
        }

    }
}
