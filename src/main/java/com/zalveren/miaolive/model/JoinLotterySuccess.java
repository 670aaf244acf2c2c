package com.zalveren.miaolive.model;

/**
 * An EventBus signal that the user joined the room's lottery; the room hands it to
 * LotteryManager.onJoinSuccess. No field of it is read.
 */
public class JoinLotterySuccess {


}
