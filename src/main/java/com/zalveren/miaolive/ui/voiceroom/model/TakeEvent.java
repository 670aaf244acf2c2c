package com.zalveren.miaolive.ui.voiceroom.model;

/**
 * An EventBus signal to ask again for a seat in the voice room (after a web dialog closes); it
 * carries nothing.
 */
public class TakeEvent {
}
