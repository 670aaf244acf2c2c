/*
 * Single-method sink for android.os.Message objects leaving the transport.
 */
package com.duowan.gamecenter.pluginlib.transport.api;

import android.os.Message;

/**
 * Takes a message of the plugin transport for delivery to the other side.
 */
public interface IDeliverMsg {
    void deliverMsg(Message message);
}
