/*
 * Serializes a message object to bytes through BeanSerializer.serialize, adding nothing of its
 * own.
 */
package com.zalveren.miaolive.util;

import com.zalveren.struct.BeanSerializer;

/**
 * 房间消息体：把带 @Struct 字段的对象按字段顺序打包成字节，交给 BaseSocket.sendMsg
 */
public class MessageUtil {

    public static byte[] pack(Object message) {
        return BeanSerializer.serialize(message);
    }
}
