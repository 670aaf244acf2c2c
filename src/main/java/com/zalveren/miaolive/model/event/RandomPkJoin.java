package com.zalveren.miaolive.model.event;

/**
 * Posted when a random PK was joined; the PK dialog refreshes its list.
 */
public class RandomPkJoin {
}
