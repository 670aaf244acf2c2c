/*
 * Hosts a web page in a dialog whose shape depends on type: -1 gives a full-width bottom sheet 400
 * dp high, and any other value gives a centred window of 300 by 420 dp. onCreate reads the
 * arguments made by buildArguments, and onViewCreated sets up the WebView, attaches the bridge
 * from createJsCallback as "android" and loads the url. Subclasses change how the page's requests
 * are handled by overriding createJsCallback, and the WebView is destroyed in onDestroy.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.tencent.smtt.sdk.WebView;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.util.ContextWebViewClient;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;

/**
 * Shows an H5 page in a dialog. Type -1 (room games, the lucky bag) is a full-width sheet at the
 * bottom; any other type (home ads) a centred window. The page can load another url or close the
 * dialog through the "android" bridge.
 */
public class WebDialogFragment extends BaseDialogFragment {

    /**
     * When null, the WebView stays blank.
     */
    protected String url;
    protected int type;
    protected WebView webView;

    public static WebDialogFragment newInstance(String url, int type) {
        WebDialogFragment fragment = new WebDialogFragment();
        fragment.setArguments(buildArguments(url, type));
        return fragment;
    }

    /**
     * Subclass factories share this method, so their keys match the ones onCreate reads.
     */
    protected static Bundle buildArguments(String url, int type) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            // A missing type counts as -1, which gives the bottom sheet.
            type = bundle.getInt("type", -1);
        }
    }

    public void show(@NonNull FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart so the window exists.
        if (type == -1) {
            applyWindowParams(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil2.dpToPx(400.0F));
        } else {
            applyWindowParams(Gravity.CENTER, DeviceUtil2.dpToPx(300.0F), DeviceUtil2.dpToPx(420.0F));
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
        // A transparent background lets the dialog window show through around the page.
        webView.setBackgroundColor(0x00000000);
        JsInjection jsInjection = new JsInjection(getActivity());
        // Called each time the view is made, so an override applies to every rebuilt view.
        jsInjection.setCallback(createJsCallback());
        webView.addJavascriptInterface(jsInjection, "android");
        webView.setWebViewClient(new ContextWebViewClient(requireContext()));
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Every close request from the page dismisses with state loss allowed, so it works even after
     * the host has saved its state. onLoadUrl reuses the same WebView.
     */
    protected JsInjection.JsCallback createJsCallback() {
        return new JsInjection.JsCallback() {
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

            @Override
            public void onDismiss() {
                dismissAllowingStateLoss();
            }
        };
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
