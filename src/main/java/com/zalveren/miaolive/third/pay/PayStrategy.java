/*
 * Common contract for payment channels: fetch an order, then pay with it.
 */
package com.zalveren.miaolive.third.pay;

import android.app.Activity;

public interface PayStrategy {

    void requestOrder(int roomId, int goodsId);

    void pay(Activity activity, Object order);

}
