package com.zalveren.miaolive.model.event;

/**
 * An EventBus signal that the balance is too low for what the user tried; the user page offers
 * the recharge page. It carries nothing.
 */
public class EventCash {
}
