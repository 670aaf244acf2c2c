package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class ChatRoomFollowInfo {

    public int followState;
    private String roomPic;
    private String roomName;
    private int useridx;
    private int isWheat8;
    private int isGiftSum;
    private int isAuto;
    private int countdown;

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

    public int getIsGiftSum() {
        return isGiftSum;
    }

    public int getIsAuto() {
        return isAuto;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public static class RoomAdminBean {
        private int useridx;
        private String photo;

        public int getUseridx() {
            return useridx;
        }

        public String getPhoto() {
            return photo;
        }

    }
}
