package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Reply of a successful socket login; User.init copies it.
 */
public class LoginUserInfo {

    @Struct(index = 0, length = 64)
    public String uid;
    @Struct(index = 1)
    public int userIdx;
    @Struct(index = 2)
    public int level;
}
