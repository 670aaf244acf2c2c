/*
 * Plain mutable record of one user's IM status: a String user id, an int useridx, online and
 * manual as ints, and the last activity time as a long. BaseSocket turns the body of command 61001
 * into one through BeanSerializer.deserialize and posts it on the EventBus.
 */
package com.zalveren.miaolive.model.im;

/**
 * An IM socket message; ImParseUtil fills it from the message bytes.
 */
public class IMUserStatus {

    private String user_id;
    private int useridx;
    /**
     * online and manual are ints rather than booleans; an object built without them has both at 0.
     */
    private int online;
    private int manual;
    private long last_activity_at;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getManual() {
        return manual;
    }

    public void setManual(int manual) {
        this.manual = manual;
    }

    public long getLast_activity_at() {
        return last_activity_at;
    }

    public void setLast_activity_at(long last_activity_at) {
        this.last_activity_at = last_activity_at;
    }
}
