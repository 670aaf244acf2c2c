package com.zalveren.miaolive.model;

/**
 * Reply of a successful socket login; User.init copies it.
 */
public class LoginUserInfo {

    public String uid;
    public int userIdx;
    public int level;
}
