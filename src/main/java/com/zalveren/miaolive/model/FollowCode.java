package com.zalveren.miaolive.model;

/**
 * The answer of a follow or unfollow request (LiveApi.setFollowing). Its arrival alone means
 * success; no field of it is read.
 */
public class FollowCode {


}
