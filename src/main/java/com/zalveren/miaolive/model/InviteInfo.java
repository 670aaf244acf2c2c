/*
 * Carries one line invitation as four ints with getters only, so the values come solely from the
 * message body. The @Struct indexes 0 to 3 fix each field's position, so renumbering one or
 * inserting a field shifts every value read after it.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * An invitation to go up on a line (room message 20017): who invites (fromIdx) whom (toIdx), the
 * invite type to answer with, and result (1 the invited user has no room of its own, 2 it has
 * one). Read from the message body by BeanSerializer in the @Struct order.
 */
public class InviteInfo {

    @Struct(index = 0)
    private int fromIdx;

    @Struct(index = 1)
    private int toIdx;

    @Struct(index = 2)
    private int inviteType;

    @Struct(index = 3)
    private int result;

    public int getFromIdx() {
        return fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public int getInviteType() {
        return inviteType;
    }

    public int getResult() {
        return result;
    }
}
