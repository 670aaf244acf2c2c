package com.zalveren.miaolive.model.event;

/**
 * Posted when the home ads changed; the home page reloads its banner.
 */
public class HomeAdEvent {
}
