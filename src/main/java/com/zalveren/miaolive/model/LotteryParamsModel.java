package com.zalveren.miaolive.model;

/**
 * The answer of /getLotteryParams for a room. Its arrival alone lets the anchor start a lottery
 * (an error 102 means no right to); no field of it is read.
 */
public class LotteryParamsModel {


}
