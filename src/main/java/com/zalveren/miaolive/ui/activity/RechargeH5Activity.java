/*
 * Opens the in-app recharge web page and carries out the payments that page asks for. The static
 * getIntent overloads build a signed URL for the regular, VIP or live pay page, or return an
 * intent for GoogleRechargeActivity on that channel; startIntent opens any given URL as is. When
 * onPay is invoked with a pay type and its data, the activity either starts an order through a
 * PayStrategy or hands the data to WxPayHelper. Order and result events then arrive on the main
 * thread through EventBus: onEvent(EventOrder) finishes the payment with the handler and amount
 * stored by the most recent onPay, and onActivityResult turns a returned result into an
 * EventPayResult.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.crypto.CryptoUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.googleRecharge.GoogleRechargeActivity;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.OrderAlipay;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.third.pay.AlipayPayment;
import com.zalveren.miaolive.third.pay.PayStrategy;
import com.zalveren.miaolive.third.pay.PayType;
import com.zalveren.miaolive.third.pay.WeixinPayment;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.wxapi.WxPayHelper;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.h.w;

public class RechargeH5Activity extends WebActivity {
    /**
     * Strategy from the last weixinpay or alipay request; it is reused while the type matches, and
     * onEvent(EventOrder) needs it to pay the order.
     */
    private PayStrategy payHandler;
    /**
     * Captured once in onCreate; onPay does nothing while it is null.
     */
    private User user;
    /**
     * Amount parsed from the last weixinpay or alipay payData; onEvent copies it into an Alipay
     * order's price.
     */
    private int payAmount;
    private IWXAPI wxApi;

    public static Intent getIntent(Context context) {
        return getIntent(context, false);
    }

    /**
     * vip selects the VIP purchase page; the zero upgrade values keep the extra upgrade parameters
     * off the URL.
     */
    public static Intent getIntent(Context context, boolean vip) {
        return getIntent(context, 0, 0, 0, vip);
    }

    /**
     * On the channel where shouldShowMoreIn() is true this returns a bare GoogleRechargeActivity
     * intent; otherwise web_url carries the uid, a timestamp and a chk token, plus device fields
     * when supportsToutiao() is true.
     */
    public static Intent getIntent(Context context, int vipUpType, int money, int vip, boolean vip2) {
        if (ChannelUtil.shouldShowMoreIn()) {
            return new Intent(context, GoogleRechargeActivity.class);
        }

        int id = User.get().getIdx();
        long time = System.currentTimeMillis();
        String publicKey = "CHK_SALT_PLACEHOLDER";
        // chk encrypts uid, salt and time joined by "|", e.g. uid 42 gives "42|" + salt + "|" +
        // time; the same time is sent as timestamp, so both values must come from this one read.
        String token = CryptoUtils.encrypt(id + "|" + publicKey + "|" + time);

        String url = vip2 ? UrlConfig.getPayUrl("/vip/vipBuy.aspx") : UrlConfig.getPayUrl("/Pay/AppCZAndroid.aspx");

        // The live channel overrides the choice above, so vip2 has no effect there and the regular
        // recharge path is used.
        url = ChannelUtil.isMoreInLive() ? UrlConfig.getLivePayUrl("/Pay/AppCZAndroid.aspx") : url;

        w request = RxHttpFactory.createGetRequest(url)
                .b("menuType", 0)
                .b("uid", id)
                .b("timestamp", time)
                .b("ver", 445)
                .b("introducer", "com.zalveren.multiwater")
                .b("chk", token)
                .b("areaid", AppHolder.getInstance().getAreaId())
                .b("channel", ChannelUtil.getChannel());

        if (ChannelUtil.supportsToutiao()) {
            //1.MEID
            request.b("meid", TextUtils.isEmpty(Build.SERIAL) ? "" : Build.SERIAL);
            request.b("ime1", DeviceUtil2.getDeviceIdOrEmpty(context));
            request.b("ime2", "");
        }

        Intent intent = new Intent(context, RechargeH5Activity.class);
        intent.putExtra("web_type", "web_recharge");
        String webUrl = request.e();
        // Upgrade values are appended by hand to the string from e(); with vipUpType 2, money 30
        // and vip 1 the URL gains "&vipuptype=2&money=30&vip=1", and money and vip are dropped
        // whenever vipUpType is 0.
        if(vipUpType != 0){
            webUrl += "&vipuptype="+vipUpType+"&money="+money+"&vip="+vip;
        }
        intent.putExtra("web_url", webUrl);

        return intent;
    }

    public static void startIntent(Context context, String url) {
        startIntent(context, url, "");
    }

    /**
     * A null context is ignored. Unlike getIntent, web_type is left empty and no signing
     * parameters are added, so the URL opens exactly as given.
     */
    public static void startIntent(Context context, String url, String title) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, RechargeH5Activity.class);
        intent.putExtra("web_type", "");
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = User.get();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onPay(String payType, String payData) {

        if (user == null)
            return;

        AppConfigManager config = AppConfigManager.getInstance();
        // Read once per call, but it gates only the weixinpay branch.
        boolean weChatAvailable = config.isSwitchOn(SwitchId.WE_CHAT_PAY);

        if ("weixinpay".equals(payType)) {
            // payAmount is stored before the readiness check, so it changes even when WeChat pay
            // is skipped; non-numeric payData throws NumberFormatException.
            payAmount = Integer.parseInt(payData);

            if (isWeChatPayReady() && weChatAvailable){

                // A new strategy is made only when the type changes, so repeated requests of one
                // type share one handler.
                if (payHandler == null || !(payHandler instanceof WeixinPayment)){
                    payHandler = new WeixinPayment();
                }

                payHandler.requestOrder(user.getIdx(), payAmount);
            }

        } else if ("alipay".equals(payType)) {
            payAmount = Integer.parseInt(payData);

            if (payHandler == null || !(payHandler instanceof AlipayPayment)){
                payHandler = new AlipayPayment();
            }

            payHandler.requestOrder(user.getIdx(), payAmount);

        } else if ("hcpay".equals(payType)) {
            // hcpay and ulopay hand their data straight to WxPayHelper, without a PayStrategy and
            // without touching payAmount.
            if (TextUtils.isEmpty(payData)) return;

            if (isWeChatPayReady()){
                WxPayHelper.hcPay(this, payData);
            }

        } else if ("ulopay".equals(payType)) {
            // payData is Base64 without line wraps, decoded with the platform default charset;
            // malformed input makes Base64.decode throw IllegalArgumentException.
            String json = new String(Base64.decode(payData, Base64.NO_WRAP));

            if (TextUtils.isEmpty(json)) return;

            if (isWeChatPayReady()){
                WxPayHelper.uloPay(this, json);
            }

        } else if ("miniprogram".equals(payType)){
            // Unlike the other WeChat branches, no install or version check runs first.
            WxPayHelper.miniProgram(this, payData);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventOrder event) {
        // An order equal to the empty string is ignored; otherwise the handler from the last onPay
        // must already be set.
        if (event == null || "".equals(event.getOrder())) return;
        if (event.getType() == PayType.ALIPAY) {
            // Alipay orders are cast to OrderAlipay and given the amount from the last onPay
            // before paying, so payData "30" makes the price 30.
            OrderAlipay order = (OrderAlipay) event.getOrder();
            order.setPrice(payAmount);
            payHandler.pay(this, order);
        } else if(event.getType() == PayType.HEEPAY || event.getType() == PayType.WEIXIN) {
            payHandler.pay(this, event.getOrder());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPayResult result) {

        if (result.isSuccess()) {
            MobclickAgent.onEvent(this, "personal_finishRecharge_click");
            BaseSocket.getInstance().updateCash4Charge();
            ToastUtils.showToast(R.string.pay_success);

            if (result.isHwPay()) {
                //华为支付完成刷新页面不关闭
                if (web != null)
                    web.reload();
            } else {
                finish();
            }
        } else {
            // A failure only shows the event's message and leaves the page open.
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventPayResult event = new EventPayResult();
        int UNION_PAY_REQUEST_CODE = 4128;

        // Only a resultCode of 4128 is handled, and in that case data must carry extras.
        if (resultCode == UNION_PAY_REQUEST_CODE) {
            // 支付控件返回字段：respCode , respMessage
            String respCode = data.getExtras().getString("respCode");
            String respMessage = data.getExtras().getString("respMessage");

            // An empty respCode posts nothing. "01" sets success, "00" and "-1" set the cancel and
            // fail messages, and any other code is posted with neither set here.
            if (!TextUtils.isEmpty(respCode) ) {

                if ("01".equals(respCode)) {
                    event.setSuccess(true);
                }

                if ("00".equals(respCode)) {
                    event.setMsg(getString(R.string.pay_cancel));
                }

                if ("-1".equals(respCode)) {
                    event.setMsg(getString(R.string.pay_fail));
                }

                EventBus.getDefault().post(event);
            }
        }

    }

    /**
     * Creates a signature-checking API instance on each call and registers the app. It shows a
     * toast and returns false when WeChat is missing or its supported API level is below
     * 570425345.
     */
    private boolean isWeChatPayReady() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.register_weixin_fail);
            return false;
        }
        api.registerApp("YOUR_WECHAT_APP_ID");
        int wxSdkVersion = api.getWXAppSupportAPI();
        if (wxSdkVersion < 570425345) {
            ToastUtils.showToast(R.string.wx_pay_not_support);
            return false;
        }

        return true;
    }
}
