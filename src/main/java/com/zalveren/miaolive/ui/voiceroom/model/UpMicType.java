/*
 * Plain enum; by declaration order the ordinals are WAIT 0, UP 1 and DOWN 2.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

/**
 * Where the user stands with the voice room's seats: waiting in the mic queue, on a seat, or
 * off.
 */
public enum UpMicType {
    WAIT,
    UP,
    DOWN
}
