package com.zalveren.miaolive.model.event;

/**
 * An EventBus signal that a random PK was joined; the PK dialog reloads its follow list. It
 * carries nothing.
 */
public class RandomPkJoin {
}
