/*
 * Shows a centred dialog hosting a WebView that loads the user agreement page, with the app id
 * added as a query parameter. The page can call JsInjection under the name android, and a
 * successful result reloads the page. Links never open inside the dialog: web links go to
 * RechargeH5Activity and any other scheme goes to an ACTION_VIEW intent. The next button only
 * dismisses the dialog, and touches outside it do not cancel it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.util.ActivityJumpUtils;
import com.zalveren.miaolive.util.AppIdUtil;
import com.zalveren.miaolive.util.UrlUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.multiwater.R;

/**
 * 游客同意协议弹窗
 */
public class TouristAgreeDF extends BaseDialogFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_tourist_agree, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = view.findViewById(R.id.web);
        view.findViewById(R.id.btn_next).setOnClickListener(this::onAgreeClick);

        JsInjection jsInjection = new JsInjection(getActivity());
        // onError is left empty, so a failed JS call leaves the page as it is.
        jsInjection.setCallback(new JsInjection.JsCallback() {
            @Override
            public void onResult(final String jsonResult) {
                webView.reload();
            }

            @Override
            public void onError() {
            }
        });
        webView.addJavascriptInterface(jsInjection, "android");
        ActivityJumpUtils.setupWebView((WebView) webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // With no attached activity nothing can be launched, so returning false lets the
                // WebView load the URL itself.
                if (getActivity() == null) {
                    return false;
                }
                // startsWith("http") also matches https. Any other scheme, such as tel: or
                // market:, goes to an ACTION_VIEW intent; if no app resolves it the link is
                // dropped, but true is still returned so the WebView does not try to load it.
                if (!url.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    return true;
                } else {
                    RechargeH5Activity.startIntent(getActivity(), url);
                    return true;
                }
            }
        });
        webView.loadUrl(UrlUtil.getFullUrl("/Pages/UserAgreementLayer.html") + "?appid=" + AppIdUtil.getAppId());
    }

    private void onAgreeClick(final View view) {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if(window != null) {
            window.setBackgroundDrawableResource(R.drawable.shape_white_5dp);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 250dp converted to pixels; height comes from defaultHeight in the base class.
        setDialogLayout(Gravity.CENTER, DensityUtil.dp2px(250.0F), defaultHeight);
    }
}
