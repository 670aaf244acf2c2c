package com.zalveren.miaolive.util;

import com.zalveren.struct.BeanSerializer;

/**
 * The body of a socket message from a @Struct model, in the socket's binary layout.
 */
public final class MessageUtil {

    private MessageUtil() {
    }

    public static byte[] pack(Object model) {
        return BeanSerializer.bean2Bytes(model);
    }
}
