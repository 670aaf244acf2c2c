package com.zalveren.miaolive.model;

/**
 * A room system message (/Room/GetRoomMessage, overseas channels), kept in
 * AppHolder.roomSystemMsgList; no field of it is read in the app's code.
 */
public class MbMessageInfo {


}
