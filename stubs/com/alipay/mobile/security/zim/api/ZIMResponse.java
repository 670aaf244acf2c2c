// Stand-in for the Alipay face check SDK's result: code 1000 is a passed check, any other a failed
// one; its string form names the code, as callers read it.
package com.alipay.mobile.security.zim.api;

public class ZIMResponse {

    public int code;
    public String reason;

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "ZIMResponse{code=" + code + ", reason=" + reason + "}";
    }
}
