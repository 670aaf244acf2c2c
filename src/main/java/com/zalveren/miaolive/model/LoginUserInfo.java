/*
 * Seven public fields with no accessors, placed by @Struct indexes 0 to 6. The strings also carry
 * a length of 64 or 32, and changing any index or length alters how the reply maps onto the
 * fields.
 */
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
    /** The nickname, the phone the account is bound to ("" none), its fans and follows. */
    @Struct(index = 3, length = 64)
    public String nickname;
    @Struct(index = 4, length = 32)
    public String phone;
    @Struct(index = 5)
    public int fansNum;
    @Struct(index = 6)
    public int followNum;
}
