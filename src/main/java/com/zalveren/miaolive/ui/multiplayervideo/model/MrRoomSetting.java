/*
 * Groups a result code NRet, a title szTitle and a countdown NCountDown with the room, server and
 * user ids they belong to. All six fields are independent, with plain setters and no validation.
 * Ints default to 0 and the title to null until set, so readers should treat a null szTitle as
 * absent.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A socket message of the multiplayer room; ModelParseUtil fills it from the message bytes.
 */
public class MrRoomSetting {

    private int NRet;
    private String szTitle;
    private int NCountDown;
    private int roomId;
    private int serverId;
    private int useridx;

    public int getNRet() {
        return NRet;
    }

    public void setNRet(int NRet) {
        this.NRet = NRet;
    }

    public String getSzTitle() {
        return szTitle;
    }

    public void setSzTitle(String szTitle) {
        this.szTitle = szTitle;
    }

    public int getNCountDown() {
        return NCountDown;
    }

    public void setNCountDown(int NCountDown) {
        this.NCountDown = NCountDown;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }
}
