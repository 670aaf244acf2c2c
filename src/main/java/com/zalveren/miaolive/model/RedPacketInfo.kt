/*
 * Pairs a name with an Int time; both are required at construction.
 */
package com.zalveren.miaolive.model

class RedPacketInfo(var name: String, var time: Int)
