// Stand-in for the Alipay face check SDK's result callback (ZIMFacade's ZIMCallback): called once
// with the check's result; the caller returns whether it took it.
package com.alipay.mobile.security.zim.api;

public interface ZIMCallback {

    boolean response(ZIMResponse response);
}
