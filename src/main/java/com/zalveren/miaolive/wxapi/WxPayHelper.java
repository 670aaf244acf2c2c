package com.zalveren.miaolive.wxapi;

import android.app.Activity;
import android.util.Base64;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * WeChat payments started by the recharge web page: an app payment whose order the page's payment
 * provider made (hcpay: JSON or Base64 JSON; ulopay: JSON), or the provider's mini program. WeChat
 * reports the result to WXPayEntryActivity.
 */
public final class WxPayHelper {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private WxPayHelper() {
    }

    /** payData: the order as JSON, or as Base64-encoded JSON. */
    public static void hcPay(Activity activity, String payData) {
        String text = payData.trim();
        String json = text.startsWith("{") ? text
                : new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        uloPay(activity, json);
    }

    /**
     * json: appid, partnerid, prepayid, noncestr, timestamp, package and sign, as the WeChat pay
     * API names them. A malformed order starts nothing.
     */
    public static void uloPay(Activity activity, String json) {
        try {
            JSONObject order = new JSONObject(json);
            PayReq req = new PayReq();
            req.appId = order.optString("appid", APP_ID);
            req.partnerId = order.getString("partnerid");
            req.prepayId = order.getString("prepayid");
            req.nonceStr = order.getString("noncestr");
            req.timeStamp = order.getString("timestamp");
            req.packageValue = order.optString("package", "Sign=WXPay");
            req.sign = order.getString("sign");
            IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId, true);
            api.registerApp(req.appId);
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * payData: JSON with the mini program's "userName" (its original id) and "path"; the mini
     * program takes the payment.
     */
    public static void miniProgram(Activity activity, String payData) {
        try {
            JSONObject data = new JSONObject(payData);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = data.getString("userName");
            req.path = data.optString("path", "");
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
            api.registerApp(APP_ID);
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
