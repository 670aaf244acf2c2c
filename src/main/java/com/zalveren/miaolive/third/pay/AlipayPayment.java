/*
 * Implements the Alipay payment channel. requestOrder fetches an OrderAlipay from the server and
 * broadcasts it on the EventBus as an EventOrder tagged ALIPAY. pay takes that same order type,
 * builds a quoted key="value" order string, appends the URL-encoded signature, and starts a new
 * thread that calls the payment SDK by reflection. The outcome is posted as an EventPayResult.
 */
package com.zalveren.miaolive.third.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.zalveren.miaolive.model.OrderAlipay;
import com.zalveren.miaolive.model.PayResult;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public class AlipayPayment implements PayStrategy {
    @Override
    public void requestOrder(int roomId, int goodsId) {
        // Results are observed on the Android main thread, so the EventBus post below, and any
        // subscriber running on the posting thread, happen there.
        LiveApi.getOrder(roomId, goodsId, PayType.ALIPAY, OrderAlipay.class)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(AlipayPayment::postOrderEvent);

    }

    /**
     * Tagging the event with PayType.ALIPAY lets a shared subscriber tell which strategy produced
     * the order and cast it accordingly.
     */
    private static void postOrderEvent(OrderAlipay order) throws Throwable {
        EventOrder eventOrder = new EventOrder();
        eventOrder.setOrder(order);
        eventOrder.setType(PayType.ALIPAY);
        EventBus.getDefault().post(eventOrder);
    }

    @Override
    public void pay(Activity activity, Object orderObj) {
        // The cast assumes orderObj is an OrderAlipay, as delivered by requestOrder; any other
        // type throws ClassCastException here.
        OrderAlipay order = (OrderAlipay) orderObj;
        String orderInfo = buildPayParams(order);
        String sign = order.getSign();
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            e.printStackTrace();
        }

        // 完整的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + "sign_type=\"RSA\"";
        // invokeAlipaySdk runs on a new plain thread, so its EventPayResult is posted from that
        // background thread, not from the main thread.
        Runnable payRunnable = () -> invokeAlipaySdk(activity, payInfo);

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Creates a fresh instance of a class looked up by name, calls its getPay(Activity, boolean,
     * String), and turns the returned string into a pass or fail event. Any reflective failure is
     * only printed, and processing continues with the initial result.
     */
    private static void invokeAlipaySdk(Activity activity, String orderInfo) {
        String result = "";
        try {
            Class<?> clazz = Class.forName("zalveren.com.zm.AliUtils");
            Object obj = clazz.newInstance();
            Method method = clazz.getDeclaredMethod("getPay", Activity.class, boolean.class, String.class);
            result = (String) method.invoke(obj, activity, true, orderInfo);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps any exception thrown inside getPay itself, as
            // opposed to failures of the lookup.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        PayResult payResult = new PayResult(result);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 根据支付宝 result 判断是否支付成功
        EventPayResult pay = new EventPayResult();
        // Success is set only when the status equals "9000" exactly. Any other value, including
        // null, reports failure with the localized pay_fail message.
        if (TextUtils.equals(resultStatus, "9000")) {
            pay.setSuccess(true);
        } else {
            pay.setSuccess(false);
            pay.setMsg(activity.getString(R.string.pay_fail));
        }
        EventBus.getDefault().post(pay);

    }

    /**
     * 构造支付订单参数列表
     *
     * @param alipay 订单Bean
     */
    private String buildPayParams(OrderAlipay alipay) {
        // Produces pairs of the form key="value" joined by &, for example
        // partner="P"&seller_id="S"&out_trade_no="O". Values are appended unescaped, so a null
        // getter result appears as the text null.
        StringBuilder orderParam = new StringBuilder();
        // 合作者身份ID
        orderParam.append("partner=\"").append(alipay.getPartner()).append("\"");
        // 收款支付宝账号
        orderParam.append("&seller_id=\"").append(alipay.getSeller_id()).append("\"");
        // 商户网站唯一订单号
        orderParam.append("&out_trade_no=\"").append(alipay.getOrderId()).append("\"");
        // 商品名称
        orderParam.append("&subject=\"").append(alipay.getSubject()).append("\"");
        // 商品详情
        orderParam.append("&body=\"").append(alipay.getBody()).append("\"");
        // 商品金额
        orderParam.append("&total_fee=\"").append(alipay.getPrice()).append("\"");
        // 服务器异步通知页面路径
        orderParam.append("&notify_url=\"").append(alipay.getNotify_url()).append("\"");
        // 服务接口名称， 固定值
        orderParam.append("&service=\"mobile.securitypay.pay\"");
        // 支付类型， 固定值
        orderParam.append("&payment_type=\"1\"");
        // 参数编码， 固定值
        orderParam.append("&_input_charset=\"utf-8\"");
        // 设置未付款交易的超时时间
        orderParam.append("&it_b_pay=\"30m\"");
        orderParam.append("&return_url=\"").append("m.alipay.com").append("\"");
        return orderParam.toString();
    }
}
