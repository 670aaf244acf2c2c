/*
 * Hosts a web page in a full-width dialog anchored to the bottom. onCreate reads request, type and
 * height from the arguments, onStart sizes the window from the height in dp, and onViewCreated
 * sets up the WebView, installs the JsInjection bridge under the name "android" and loads request.
 * Through the bridge the page can load another url, close the sheet or report that its game
 * closed. MultiplayerCallback receives onReset for a closed game and onDispose on every dismissal,
 * and the WebView is destroyed in onDestroy.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.DialogInterface;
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
import com.zalveren.miaolive.ui.multiplayervideo.listener.MultiplayerCallback;
import com.zalveren.miaolive.util.ContextWebViewClient;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;

/**
 * Full-width H5 sheet at the bottom of a room (fans group tasks, room tasks, the top list, room
 * games). Its height is given in dp; subclasses such as the voice room's game window set request
 * and height themselves before the view is made.
 */
public class WebBottomDialogFragment extends BaseDialogFragment {

    /**
     * The page's url.
     */
    protected String request;
    protected int type;
    /**
     * Height of the sheet in dp.
     */
    protected int height = 400;
    protected WebView webView;
    private MultiplayerCallback callback;

    /**
     * Uses the default height of 400 dp.
     */
    public static WebBottomDialogFragment newInstance(String url, int type) {
        return newInstance(url, type, 400);
    }

    /**
     * The height is stored in dp; for example, 300 becomes DeviceUtil2.dpToPx(300f) pixels in
     * onStart.
     */
    public static WebBottomDialogFragment newInstance(String url, int type, int heightDp) {
        WebBottomDialogFragment fragment = new WebBottomDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        args.putInt("height", heightDp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            request = bundle.getString("url");
            type = bundle.getInt("type");
            // The field's current value is the fallback, so a subclass that set height before
            // onCreate keeps its own value when no "height" argument exists.
            height = bundle.getInt("height", height);
        }
    }

    /**
     * Told once the sheet is dismissed.
     */
    public void setCallback(MultiplayerCallback callback) {
        this.callback = callback;
    }

    public void show(@NonNull FragmentManager manager) {
        // The tag is the runtime class name, so each subclass is tagged with its own name.
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start, after super, once the dialog window exists: the width fills the
        // screen and the height is converted from dp to pixels.
        applyWindowParams(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil2.dpToPx((float) height));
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
        // A transparent background lets the page's own shape show over the room.
        webView.setBackgroundColor(0x00000000);
        JsInjection jsInjection = new JsInjection(getActivity());
        jsInjection.setCallback(new JsInjection.JsCallback() {
            @Override
            public void onLoadUrl(String url) {
                webView.loadUrl(url);
            }

            @Override
            public void onClose() {
                // Allowing state loss lets the page close the sheet even after the host has saved
                // its state.
                dismissAllowingStateLoss();
            }

            @Override
            public void onGameClosed(int index) {
                // The game hook runs before the dismiss, so the callback gets onReset ahead of
                // onDispose.
                WebBottomDialogFragment.this.onGameClosed(index);
                dismissAllowingStateLoss();
            }
        });
        // The page reaches jsInjection as the global JavaScript object named android.
        webView.addJavascriptInterface(jsInjection, "android");
        webView.setWebViewClient(new ContextWebViewClient(requireContext()));
        // A null request leaves the WebView blank.
        if (request != null) {
            webView.loadUrl(request);
        }
    }

    /**
     * The page closed its game; subclasses hosting a game tell the room.
     */
    protected void onGameClosed(int index) {
        // The base class only forwards onReset here; index is not read.
        if (callback != null) {
            callback.onReset();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from the page, an outside tap or the back key, so
        // onDispose may follow an earlier onReset.
        if (callback != null) {
            callback.onDispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView stays null if onViewCreated never ran.
        if (webView != null) {
            webView.destroy();
        }
    }
}
