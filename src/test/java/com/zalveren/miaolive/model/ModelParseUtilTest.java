/*
 * Builds a guard-purchase frame by hand and checks that ModelParseUtil.parseGuardChargeMessage
 * reads each int and string from its fixed offset.
 */
package com.zalveren.miaolive.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class ModelParseUtilTest {

    /** A guard purchase message from the room socket: seven ints, then two nicknames and the text. */
    @Test
    public void guardChargeMessageReadsItsFieldsAtTheirOffsets() {
        // The buffer is 284 bytes, little-endian. Seven 4-byte ints fill bytes 0 to 27, the sender
        // nickname starts at 28 and the receiver nickname at 92, so each nickname field is 64
        // bytes. The text starts at 156 and runs 128 bytes to the end.
        ByteBuffer buffer = ByteBuffer.allocate(284).order(ByteOrder.LITTLE_ENDIAN);
        for (int value : new int[]{9001, 42, 30, 1, 3, 77, 500}) {
            buffer.putInt(value);
        }
        // Unwritten bytes stay zero, so each string ends in NUL padding within its field.
        buffer.put("小明".getBytes(StandardCharsets.UTF_8));
        buffer.position(92);
        buffer.put("主播".getBytes(StandardCharsets.UTF_8));
        buffer.position(156);
        buffer.put("开通守护".getBytes(StandardCharsets.UTF_8));

        GuardChargeMessage message = ModelParseUtil.parseGuardChargeMessage(buffer.array());

        // Only ints 0, 1, 5 and 6 are asserted; the middle values 30, 1 and 3 only hold their
        // slots.
        assertEquals(9001, message.getRoomid());
        assertEquals(42, message.getUseridx());
        assertEquals(77, message.getToUserIdx());
        assertEquals(500, message.getWeight());
        assertEquals("小明", message.getFromUserNickname());
        assertEquals("主播", message.getToUserNickname());
        assertEquals("开通守护", message.getChargeInfo());
    }
}
