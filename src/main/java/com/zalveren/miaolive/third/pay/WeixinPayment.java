/*
 * Implements the WeChat payment channel. requestOrder fetches an OrderWeixin and posts it on the
 * EventBus tagged WEIXIN. pay copies that order's merchant id, prepay id, nonce, timestamp and
 * sign into a PayReq and hands it to the WeChat app through the open SDK. Unlike the Alipay
 * strategy, no result event is posted in this class; sendReq only dispatches the request.
 */
package com.zalveren.miaolive.third.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalveren.miaolive.model.OrderWeixin;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.net.LiveApi;

import org.greenrobot.eventbus.EventBus;

public class WeixinPayment implements PayStrategy {

    @Override
    public void requestOrder(int roomId, int goodsId) {
        LiveApi.getOrder(roomId, goodsId, PayType.WEIXIN, OrderWeixin.class)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(WeixinPayment::postOrderEvent);
    }

    private static void postOrderEvent(OrderWeixin order) throws Throwable {
        EventOrder eventOrder = new EventOrder();
        eventOrder.setOrder(order);
        eventOrder.setType(PayType.WEIXIN);
        EventBus.getDefault().post(eventOrder);
    }

    @Override
    public void pay(Activity activity, Object orderObj) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID", true);

        // The cast assumes the object came from this strategy's requestOrder; anything else throws
        // ClassCastException.
        OrderWeixin order = (OrderWeixin) orderObj;

        PayReq req = new PayReq();
        req.appId = "YOUR_WEIXIN_APP_ID";
        req.partnerId = order.getMchId();
        req.prepayId = order.getPayId();
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        // packageValue is a fixed literal, while every other request field except appId comes from
        // the server-supplied order.
        req.packageValue = "Sign=WXPay";
        req.sign = order.getSign();
        api.sendReq(req);
    }

}
