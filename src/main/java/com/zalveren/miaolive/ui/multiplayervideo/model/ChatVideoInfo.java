package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class ChatVideoInfo {

    public int frame;
    public int bitrate;
    public int channel;
    public int anchorList;
}
