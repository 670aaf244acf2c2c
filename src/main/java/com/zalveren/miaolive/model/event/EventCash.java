package com.zalveren.miaolive.model.event;

/**
 * Posted when the balance is too low for what the user asked; the page offers a recharge.
 */
public class EventCash {
}
