package com.zalveren.miaolive.ui.voiceroom.model;

/**
 * Where the current user stands with the voice room seats: waiting in the seat queue, on a seat,
 * or off the seats.
 */
public enum UpMicType {
    WAIT,
    UP,
    DOWN
}
