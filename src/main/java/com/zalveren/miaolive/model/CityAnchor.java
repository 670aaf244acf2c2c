/*
 * Describes one anchor of a city listing: distance, position text, stream address (flv) with its
 * server id, room and user indexes, and profile fields; it is read-only after Gson fills it.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class CityAnchor {

    /**
     * distance is a boxed Double, so it is null when the JSON lacks the key or sends null;
     * unboxing it then throws NullPointerException, so callers check for null first.
     */
    private Double distance;
    private String photo;
    private String position;
    private int roomid;
    private int useridx;
    private int serverid;
    private String nickname;
    private int sex;
    private String flv;
    private int starlevel;

    public Double getDistance() {
        return distance;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPosition() {
        return position;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getUseridx() {
        return useridx;
    }

    public int getServerid() {
        return serverid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getFlv() {
        return flv;
    }

    public int getStarlevel() {
        return starlevel;
    }
}
