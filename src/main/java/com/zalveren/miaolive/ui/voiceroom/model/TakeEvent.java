package com.zalveren.miaolive.ui.voiceroom.model;

/**
 * Asks the voice room's seats to go on mic again, after a page that interrupted the request
 * was closed.
 */
public class TakeEvent {
}
