package com.zalveren.miaolive.model.event;

/**
 * An EventBus signal that the hot list's banner was refreshed; the home screens update their ads.
 * It carries nothing.
 */
public class HomeAdEvent {
}
