package com.zalveren.miaolive.model;

/**
 * A sticky EventBus signal that the user's charge state changed (first recharge); the me pages
 * then re-check the first-pay mark from User. It carries nothing.
 */
public class TgHTTPUserCharge {


}
