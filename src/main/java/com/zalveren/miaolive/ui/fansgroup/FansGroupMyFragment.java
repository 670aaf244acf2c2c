/*
 * A centred dialog that shows a web page inside a WebView. newInstance builds the page URL from a
 * live-site path, the anchor index and the socket token, and passes it through arguments, which
 * onCreate reads. onViewCreated sets up the WebView with a transparent background and a JavaScript
 * bridge whose callbacks load a URL or dismiss the dialog. It also sends nickname-update links to
 * a full WebActivity. onDestroyView tears the WebView down.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;
import com.tg.base.common.RxHttpFactory;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.ContextWebViewClient;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;

public class FansGroupMyFragment extends BaseDialogFragment {

    public String url;
    public WebView webView;

    public static FansGroupMyFragment newInstance(int userIdx) {
        // The full URL string is built once here, so the token is read at creation time and
        // carried in the arguments.
        String fullUrl = RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/H5/FansGr/TaskProgress"))
                .b("anchoridx", userIdx)
                .b("token", BaseSocket.getInstance().getToken())
                .e();
        Bundle args = new Bundle();
        args.putString("url", fullUrl);
        FansGroupMyFragment fragment = new FansGroupMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowParams(Gravity.CENTER, defaultSize, defaultSize);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The url stays null when the fragment has no arguments.
            url = bundle.getString("url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webView);
        WebUtils.configWebSettings(webView);
        // A fully transparent background lets the dialog window show through behind the page.
        webView.setBackgroundColor(0x00000000);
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
            public void onCancel() {
                dismissAllowingStateLoss();
            }
        });
        // Page scripts reach the bridge under the name "android", and its callbacks drive loading
        // and dismissal.
        webView.addJavascriptInterface(jsInjection, "android");

        WebUtils.configWebSettings(webView);
        webView.setWebViewClient(new ContextWebViewClient(requireContext()) {
            @Override
            public boolean handleUrl(WebView webView, String url) {
                // Links containing the nickname-update path open in WebActivity, and returning
                // true stops this WebView from loading them. All other links use the default
                // handling.
                if (url.contains("FansGr/UpdateNickName")) {
                    WebActivity.startIntent(FansGroupMyFragment.this.getActivity(), url);
                    return true;
                }
                return super.handleUrl(webView, url);
            }
        });
        webView.loadUrl(url);
        webView.reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is null if the view was never created. Child views are removed before
        // destroy.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

}
