package com.zalveren.miaolive.model.event;

/**
 * Asks a tourist in a room to bind an account first.
 */
public class PlatformAccountBind {
}
