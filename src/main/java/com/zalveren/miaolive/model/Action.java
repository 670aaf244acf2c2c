package com.zalveren.miaolive.model;

/**
 * An EventBus signal for the video page (VideoFragment subscribes to it in EventBusIndex); it carries
 * nothing.
 */
public class Action {


}
