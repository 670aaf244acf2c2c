package com.zalveren.miaolive.model.event;

/**
 * Posted when the in-room game was closed.
 */
public class MxGameEvent {
}
