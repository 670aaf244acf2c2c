/*
 * Bottom-anchored dialog that shows the guard payment web page and reports a successful payment
 * back to the caller. newInstance builds the page address from the current user, the target user,
 * the room id and the socket token, and stores it in the arguments. onCreate reads it back and
 * onCreateView loads it. The page talks to the app through a JavaScript object named android that
 * can load another address, close the dialog or signal payment success.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;
import com.tg.base.common.RxHttpFactory;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.ContextWebViewClient;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;

public class WebGuardDialogFragment extends BaseDialogFragment {

    private static String TAG = WebGuardDialogFragment.class.getSimpleName();

    private String url;
    private WebView webView;

    public static WebGuardDialogFragment newInstance(Bundle args) {

        WebGuardDialogFragment fragment = new WebGuardDialogFragment();
        // With null args no address is stored and no arguments are set, so url stays null in
        // onCreate.
        if (args != null) {
            int tUseridx = args.getInt("to_useridx");
            int roomId = args.getInt("room_id");
            // The host is picked by ChannelUtil.isMoreInLive(), and the path is the same in both
            // cases; mbrand below is 1 only when ChannelUtil.isOverseasOrMoreIn() holds.
            String webUrl = ChannelUtil.isMoreInLive() ? UrlConfig.getLiveUrlAlt("/H5/Guard/IndexV2") : UrlConfig.getLiveUrl("/H5/Guard/IndexV2");
            args.putString("url", RxHttpFactory.createGetRequest(webUrl)
                    .b("useridx", User.get().getIdx())
                    .b("toUseridx", tUseridx)
                    .b("roomid", roomId)
                    .b("token", BaseSocket.getInstance().getToken())
                    .b("roomtype", 0)
                    .b("mbrand", ChannelUtil.isOverseasOrMoreIn() ? 1 : 0)
                    .b("lv", 1)
                    .e());

            fragment.setArguments(args);
        }
        return fragment;

    }

    private PaySuccessListener listener;

    public interface PaySuccessListener {
        void onPaySuccess();
    }


    /**
     * Holds a single listener; a second call replaces the first.
     */
    public void addDismissListener(PaySuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the dialog starts, the window is anchored to the bottom at the base class's
        // default width and 500 dp tall.
        applyWindowParams(Gravity.BOTTOM, defaultWidth, DeviceUtil2.dpToPx(500.0F));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_guard_fragment, container, false);
        webView = view.findViewById(R.id.webView);

        JsInjection jsInjection = new JsInjection(getActivity());

        jsInjection.setCallback(new JsInjection.JsCallback() {
            @Override
            public void onLoadUrl(String url) {
                webView.loadUrl(url);
            }

            @Override
            public void onClose() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onPaySuccess() {
                // The dialog is dismissed before the listener runs, so the caller's reload happens
                // after the page is gone.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onPaySuccess();
                }
            }
        });

        webView.addJavascriptInterface(jsInjection, "android");

        WebUtils.configWebSettings(webView);

        webView.setWebViewClient(new ContextWebViewClient(requireContext()) {
            @Override
            public boolean overrideUrlLoading(WebView webView, String url) {
                WebActivity.startIntent(getActivity(), url);
                return true;
            }
        });
        webView.loadUrl(url);

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is null if onCreateView never ran.
        if (webView != null) {
            webView.destroy();
        }
    }
}
