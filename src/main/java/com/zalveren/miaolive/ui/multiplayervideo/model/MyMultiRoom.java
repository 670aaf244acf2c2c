/*
 * Describes one room the user holds and carries it between Android components as a Parcelable. The
 * parcel form writes six fields in a fixed order, then only the notice text instead of the
 * RoomNotice object. The parcel constructor rebuilds a RoomNotice around that text. roomid,
 * serverid and lead have only getters, so they are set by deserialization or by the parcel; name,
 * picture and countdown can also be changed through setters.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A multiplayer (friend) room the user runs or manages, as the room manager list and the room
 * settings show it. lead is the user's duty in it (100 the owner); countdown the seat countdown
 * in seconds.
 */
public class MyMultiRoom implements Parcelable {

    private int roomid;
    private int serverid;
    private String roomName;
    private String roomPic;
    private int lead;
    private int countdown;
    private RoomNotice roomNotice;

    /**
     * Leaves the ints at 0 and the strings and roomNotice null; only a parcel or a reflective fill
     * sets roomid, serverid and lead.
     */
    public MyMultiRoom() {
    }

    protected MyMultiRoom(Parcel in) {
        roomid = in.readInt();
        serverid = in.readInt();
        roomName = in.readString();
        roomPic = in.readString();
        lead = in.readInt();
        countdown = in.readInt();
        // Read last, matching writeToParcel, which writes the notice content after countdown.
        String content = in.readString();
        // A room without a notice was written as null and stays without one.
        if (content != null) {
            roomNotice = new RoomNotice();
            roomNotice.setContent(content);
        }
    }

    public int getRoomid() {
        return roomid;
    }

    public int getServerid() {
        return serverid;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    public int getLead() {
        return lead;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public RoomNotice getRoomNotice() {
        return roomNotice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The write order must match the read order of MyMultiRoom(Parcel).
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roomid);
        dest.writeInt(serverid);
        dest.writeString(roomName);
        dest.writeString(roomPic);
        dest.writeInt(lead);
        dest.writeInt(countdown);
        // Example: a RoomNotice whose content is null writes null here, so the reader leaves
        // roomNotice null. An existing notice object with no content therefore comes back as no
        // notice after the round trip.
        dest.writeString(roomNotice == null ? null : roomNotice.getContent());
    }

    public static final Creator<MyMultiRoom> CREATOR = new Creator<MyMultiRoom>() {
        @Override
        public MyMultiRoom createFromParcel(Parcel in) {
            return new MyMultiRoom(in);
        }

        @Override
        public MyMultiRoom[] newArray(int size) {
            return new MyMultiRoom[size];
        }
    };

    /**
     * 房间公告
     */
    public static class RoomNotice {
        /**
         * The only field, and all that MyMultiRoom keeps of a notice across a parcel.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
