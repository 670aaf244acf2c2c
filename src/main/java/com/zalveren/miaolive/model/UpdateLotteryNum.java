package com.zalveren.miaolive.model;

/**
 * The joined count of the room's lottery (room message 20802), handed to
 * LotteryManager.updateLotteryNum; no field of it is read in the app's code.
 */
public class UpdateLotteryNum {


}
