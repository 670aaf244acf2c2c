/*
 * Wraps one image url and is Serializable, so it can travel inside Multiplay's onlineUser list.
 */
package com.tg.base.model;

import java.io.Serializable;

/**
 * One picture of a small avatar row, such as the online users of a multiplayer room.
 */
public class Pic implements Serializable {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
