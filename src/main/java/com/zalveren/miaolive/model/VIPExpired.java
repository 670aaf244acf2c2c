package com.zalveren.miaolive.model;

/**
 * The user's membership ran out; AppHolder keeps the last one. No field of it is read.
 */
public class VIPExpired {


}
