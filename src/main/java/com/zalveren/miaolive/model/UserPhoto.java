/*
 * A serializable entry of a user's photo list: the photo string, its position and an audit status
 * code.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class UserPhoto implements java.io.Serializable {

    private String photo;
    private int position;
    private int auditStatus;

    public String getPhoto() {
        return photo;
    }

    public int getPosition() {
        return position;
    }

    public int getAuditStatus() {
        return auditStatus;
    }
}
