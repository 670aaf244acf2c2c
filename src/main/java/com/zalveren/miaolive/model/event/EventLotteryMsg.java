package com.zalveren.miaolive.model.event;

/**
 * Posted when a lottery the anchor started was accepted by the server.
 */
public class EventLotteryMsg {
}
