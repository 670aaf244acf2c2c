/*
 * Plain mutable record of one unread chat message: ids of the sending and receiving sides, three
 * long time fields, hashtags, the message id and text, a root id and both user names, each with a
 * getter and a setter. BaseSocket turns the body of command 61005 into one through
 * BeanSerializer.deserialize and posts it on the EventBus unchanged.
 */
package com.zalveren.miaolive.model.im;

/**
 * An IM socket message; ImParseUtil fills it from the message bytes.
 */
public class IMUnReadChat {

    private String user_id;
    private String touserid;
    /**
     * The time fields are longs and stay 0 when not filled; every String field, root_id and
     * hashtags included, stays null.
     */
    private long createat;
    private long updateat;
    private long deleteat;
    private String hashtags;
    private String id;
    private String message;
    private String root_id;
    private String fromusername;
    private String tousername;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public long getCreateat() {
        return createat;
    }

    public void setCreateat(long createat) {
        this.createat = createat;
    }

    public long getUpdateat() {
        return updateat;
    }

    public void setUpdateat(long updateat) {
        this.updateat = updateat;
    }

    public long getDeleteat() {
        return deleteat;
    }

    public void setDeleteat(long deleteat) {
        this.deleteat = deleteat;
    }

    public String getHashtags() {
        return hashtags;
    }

    public void setHashtags(String hashtags) {
        this.hashtags = hashtags;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRoot_id() {
        return root_id;
    }

    public void setRoot_id(String root_id) {
        this.root_id = root_id;
    }

    public String getFromusername() {
        return fromusername;
    }

    public void setFromusername(String fromusername) {
        this.fromusername = fromusername;
    }

    public String getTousername() {
        return tousername;
    }

    public void setTousername(String tousername) {
        this.tousername = tousername;
    }
}
