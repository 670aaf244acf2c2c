package com.zalveren.miaolive.model.event;

/**
 * An EventBus signal that the server accepted the lottery just sent; DrawLotteryActivity
 * closes with the lottery's details. It carries nothing.
 */
public class EventLotteryMsg {
}
