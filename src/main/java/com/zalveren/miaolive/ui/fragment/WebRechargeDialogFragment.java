/*
 * Shows the recharge page in WebDialogFragment's bottom sheet and closes it once a payment
 * succeeds. The url is taken from the intent that RechargeH5Activity builds, and onCreate
 * registers for EventBus. An EventPayResult delivered on the main thread then either refreshes the
 * cash, shows a toast and dismisses, or shows the failure message. The bridge wraps the base one:
 * load and close pass straight through, a pay request opens the recharge activity, and a success
 * reported by the page refreshes the cash and dismisses.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Context;

import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The recharge page as a bottom sheet in the room, so the user keeps watching. A payment started
 * on the page continues in the full recharge screen; its result closes this sheet.
 */
public class WebRechargeDialogFragment extends WebDialogFragment {

    public static WebRechargeDialogFragment newInstance(Context context) {
        WebRechargeDialogFragment fragment = new WebRechargeDialogFragment();
        // The same page the recharge screen opens, with the user's id and check token.
        String url = RechargeH5Activity.getIntent(context).getStringExtra("web_url");
        fragment.setArguments(buildArguments(url, -1));
        return fragment;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    protected JsInjection.JsCallback createJsCallback() {
        JsInjection.JsCallback base = super.createJsCallback();
        return new JsInjection.JsCallback() {
            @Override
            public void onLoadUrl(String url) {
                base.onLoadUrl(url);
            }

            @Override
            public void onClose() {
                base.onClose();
            }

            @Override
            public void onPay(String payType, String payData) {
                // getActivity is null once the fragment is detached, and the request is then
                // dropped; payType and payData are not passed on.
                if (getActivity() != null) {
                    startActivity(RechargeH5Activity.getIntent(getActivity()));
                }
            }

            @Override
            public void onPaySuccess() {
                // Refreshes the balance before closing, the same step onEvent takes for a
                // successful result.
                BaseSocket.getInstance().updateCash4Charge();
                dismissAllowingStateLoss();
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPayResult result) {
        // A failure keeps the sheet open so the user can try again.
        if (result.isSuccess()) {
            BaseSocket.getInstance().updateCash4Charge();
            ToastUtils.showToast(R.string.pay_success);
            dismissAllowingStateLoss();
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }
}
