/*
 * Each entry point parses the string it is handed, builds one WeChat SDK request from it, and
 * sends the request through an IWXAPI created and registered for that call. hcPay and uloPay share
 * sendPayReq; miniProgram builds a launch request instead. A string that is not a JSON object
 * stops at parse, and nothing is sent.
 */
package com.zalveren.miaolive.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.base.common.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat payments that the H5 recharge page hands over: the aggregators' app payments (hcpay,
 * ulopay), whose order is a JSON object with WeChat's pay fields, and payment inside a mini
 * program. The app id comes from the order when it names one.
 */
public class WxPayHelper {

    /**
     * Used when the order has no "appid"; sendPayReq and api both fall back to it, so the request
     * and the registration carry the same id.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static void hcPay(Activity activity, String payData) {
        sendPayReq(activity, payData);
    }

    public static void uloPay(Activity activity, String json) {
        sendPayReq(activity, json);
    }

    /**
     * payData: {"userName": the mini program's original id, "path": page with the order,
     * "miniprogramType": 0 release (default), 1 test, 2 preview}.
     */
    public static void miniProgram(Activity activity, String payData) {
        JSONObject data = parse(payData);
        if (data == null) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // optString gives "" for a missing key, so a missing userName or path is sent empty
        // instead of stopping here.
        req.userName = data.optString("userName");
        req.path = data.optString("path");
        req.miniprogramType = data.optInt("miniprogramType", WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE);
        api(activity, data).sendReq(req);
    }

    private static void sendPayReq(Activity activity, String payData) {
        JSONObject order = parse(payData);
        if (order == null) {
            return;
        }
        PayReq req = new PayReq();
        // Keys are WeChat's lower-case app-pay names. A missing key is sent as "", except package,
        // which defaults to "Sign=WXPay".
        req.appId = order.optString("appid", APP_ID);
        req.partnerId = order.optString("partnerid");
        req.prepayId = order.optString("prepayid");
        req.nonceStr = order.optString("noncestr");
        req.timeStamp = order.optString("timestamp");
        req.packageValue = order.optString("package", "Sign=WXPay");
        req.sign = order.optString("sign");
        api(activity, order).sendReq(req);
    }

    private static IWXAPI api(Activity activity, JSONObject data) {
        String appId = data.optString("appid", APP_ID);
        // true asks the SDK to check the WeChat app's signature; registration happens on every
        // call, right before sendReq, with the same id the request carries.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        return api;
    }

    /**
     * Null, with a toast, when the order is not a JSON object.
     */
    private static JSONObject parse(String payData) {
        try {
            return new JSONObject(payData);
        } catch (JSONException | NullPointerException e) {
            // The exception's own message is the text the user sees.
            ToastUtils.showToast(e.getMessage());
            return null;
        }
    }
}
