/*
 * Each field's place in the read order comes from its @Struct index, not from where it is
 * declared. A new field therefore needs the next index, here 5, to keep the others where they are.
 * There are no setters, so an instance only shows what was read.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * A user went up on a line of the room (room message 20010): who asked (fromIdx), who went up
 * (toIdx), the result (ret, positive on success), the new line's play url and whether it is the
 * public line. Read from the message body by BeanSerializer in the @Struct order.
 */
public class AnchorUpInfo {

    @Struct(index = 0)
    private int fromIdx;

    @Struct(index = 1)
    private int toIdx;

    @Struct(index = 2)
    private int ret;

    @Struct(index = 3)
    private boolean isPublic;

    /**
     * The only field with a length, and the last in the order, after the four fixed-size values.
     */
    @Struct(index = 4, length = 256)
    private String playFlv;

    public int getFromIdx() {
        return fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public int getRet() {
        return ret;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public String getPlayFlv() {
        return playFlv;
    }
}
