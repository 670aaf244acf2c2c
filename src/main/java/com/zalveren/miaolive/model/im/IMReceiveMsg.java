/*
 * Plain mutable record of one received IM message: sender and receiver ids and names, the text,
 * the message id, three long time fields and a reply count, each with a getter and a setter.
 * BaseSocket turns the body of command 61003 into one through BeanSerializer.deserialize and posts
 * it on the EventBus as it is.
 */
package com.zalveren.miaolive.model.im;

/**
 * An IM socket message; ImParseUtil fills it from the message bytes.
 */
public class IMReceiveMsg {

    private String msg;
    private String touserid;
    private String fromuserid;
    private String fromusername;
    private String tousername;
    private String id;
    /**
     * The three time fields and reply_count are longs and stay 0 when not filled; the ids and
     * names are Strings and stay null.
     */
    private long createat;
    private long updateat;
    private long deleteat;
    private long reply_count;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public String getFromuserid() {
        return fromuserid;
    }

    public void setFromuserid(String fromuserid) {
        this.fromuserid = fromuserid;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public long getReply_count() {
        return reply_count;
    }

    public void setReply_count(long reply_count) {
        this.reply_count = reply_count;
    }
}
