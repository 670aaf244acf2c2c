package com.zalveren.miaolive.model;

/**
 * A lucky-gift win (room message 20014), handed to the room's gift layout; no field of it is read
 * in the app's code.
 */
public class LuckyWin {


}
