/*
 * Hosts a web page in a WebView and connects it to the app. The static starters put either an
 * address and title or a web type into the Intent. onCreate reads them, resolves the address with
 * buildUrl, inflates the layout, sets the view up in initWebView and loads the page. The page
 * calls back through a JavaScript bridge to load another address, close the screen, pay, or finish
 * after a charge. Downloads go to another app, Back walks the page history first, and a successful
 * share reloads the page. Subclasses can change the layout and the pay step, and can load their
 * page themselves later.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.util.ContextWebViewClient;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * H5 container. The page comes either as "web_url" (with "web_title"), or as a "web_type" that
 * names one of the app's own pages, whose address is built here from the user's idx and token.
 * The page reaches the app through JsInjection under the name "android".
 */
public class WebActivity extends BaseActivity implements DownloadListener {

    public static final String EXTRA_WEB_TYPE = "web_type";
    public static final String EXTRA_WEB_URL = "web_url";
    public static final String EXTRA_WEB_TITLE = "web_title";

    protected WebView web;
    protected String url;
    protected String title;
    protected String webType;

    /**
     * Passes an empty title, so the page's own title is shown once it arrives, because
     * onReceivedTitle applies a received title only while title is empty.
     */
    public static void startIntent(Context context, String url) {
        startIntent(context, url, "");
    }

    /**
     * A null context is ignored.
     */
    public static void startIntent(Context context, String url, String title) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        // An empty web type makes buildUrl return the given url unchanged.
        intent.putExtra(EXTRA_WEB_TYPE, "");
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_WEB_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Opens one of the app's own pages by its type, e.g. "web_grade" or "web_props_store".
     */
    public static void startWebViewByWebType(Context context, String webType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        // No url or title extras are set, so buildUrl builds the address from the type alone and
        // the page supplies the title.
        intent.putExtra(EXTRA_WEB_TYPE, webType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses (the recharge pages) receive their pay events through this registration.
        eventBusRegister();
        Intent intent = getIntent();
        webType = intent.getStringExtra(EXTRA_WEB_TYPE);
        title = intent.getStringExtra(EXTRA_WEB_TITLE);
        // The address is fixed here, so the user idx and socket token in it are the ones current
        // at creation; a later token change does not reach an already open page.
        url = buildUrl(webType, intent);

        // getLayoutRes may be overridden, but the layout it names must contain a WebView with id
        // webView, or findViewById below returns null.
        setContentView(getLayoutRes());
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        web = findViewById(R.id.webView);
        // Runs before loadUrl so the bridge and both clients are already attached when the first
        // page starts.
        initWebView();
        // WebRankingActivity comes without a url and loads its page once its menus arrive.
        if (!TextUtils.isEmpty(url)) {
            web.loadUrl(url);
        }
    }

    /**
     * Subclasses override this to use another layout.
     */
    protected int getLayoutRes() {
        return R.layout.web_activity;
    }

    private void initWebView() {
        WebUtils.configWebSettings(web);
        JsInjection jsInjection = new JsInjection(this);
        jsInjection.setCallback(new JsInjection.JsCallback() {
            @Override
            public void onLoadUrl(String url) {
                // A bridge call replaces the current page in this same view, so Back can return to
                // the previous page.
                web.loadUrl(url);
            }

            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onPay(String payType, String payData) {
                WebActivity.this.onPay(payType, payData);
            }

            @Override
            public void onPaySuccess() {
                // Asks the socket to refresh the user's balance before the screen closes.
                BaseSocket.getInstance().updateCash4Charge();
                finish();
            }
        });
        // Page scripts reach the bridge under the name "android"; renaming it cuts every page off
        // from these callbacks.
        web.addJavascriptInterface(jsInjection, "android");
        web.setWebViewClient(new ContextWebViewClient(this));
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                // A title handed in by the caller wins over the page's own title.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(receivedTitle)) {
                    setTitle(receivedTitle);
                }
            }
        });
        web.setDownloadListener(this);
    }

    /**
     * Pages that are not the recharge page pay by opening it.
     */
    protected void onPay(String payType, String payData) {
        // The recharge screen opens on top, and this page stays beneath it.
        startActivity(RechargeH5Activity.getIntent(this));
    }

    /**
     * Downloads are handed to the system, which opens the link in a browser.
     */
    @Override
    public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            // Any app that can view the address takes it. If no app can, the exception is printed
            // and nothing else happens.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Address of the page that a web type names. The types that carry their address ("",
     * "web_recharge", "web_active") use "web_url" as it is; the others are built from the user's
     * idx and token.
     */
    private static String buildUrl(String webType, Intent intent) {
        // This is read first because both the empty type and any unlisted type return it as is.
        String given = intent.getStringExtra(EXTRA_WEB_URL);
        if (TextUtils.isEmpty(webType)) {
            return given;
        }
        String path;
        // For example, "web_grade" gives the live address for "/H5/User/Grade" with useridx and
        // token appended. A type not listed here falls to default and uses "web_url".
        switch (webType) {
            case "web_user_agreement":
                path = "/Pages/UserAgreement.html";
                break;
            case "web_level":
                path = "/H5/User/Level";
                break;
            case "web_grade":
                path = "/H5/User/Grade";
                break;
            case "web_props_store":
                path = "/H5/Props/Store";
                break;
            case "web_beauty":
                path = "/H5/User/BeautyNumber";
                break;
            case "web_sub":
                path = "/H5/User/Subscribe";
                break;
            case "live_room_manage":
                path = "/H5/User/RoomManage";
                break;
            case "web_iron_fans":
                path = "/H5/Ranking/IronFans";
                break;
            default:
                return given;
        }
        Uri.Builder builder = Uri.parse(UrlConfig.getLiveUrl(path)).buildUpon()
                .appendQueryParameter("useridx", String.valueOf(User.get().getIdx()))
                .appendQueryParameter("token", BaseSocket.getInstance().getToken());
        // With no extras, anchoridx falls back to the user's own idx and showtype falls back to 1.
        if ("web_iron_fans".equals(webType)) {
            // The anchor whose fans are shown, and which list (1 the user's own, 2 a room's).
            builder.appendQueryParameter("anchoridx", String.valueOf(intent.getIntExtra("anchor_idx", User.get().getIdx())))
                    .appendQueryParameter("showtype", String.valueOf(intent.getIntExtra("show_type", 1)));
        }
        return builder.build().toString();
    }

    /**
     * A page that went further goes back a page before the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (web != null && web.canGoBack()) {
            web.goBack();
            return;
        }
        super.onBackPressed();
    }

    /**
     * A share started from the page reloads it on success, so the page shows its reward.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShare eventShare) {
        if (eventShare != null && eventShare.isSuccess() && web != null) {
            // The event comes on the main thread (ThreadMode.MAIN), because of the registration in
            // onCreate.
            web.reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web != null) {
            // The view is destroyed after super.onDestroy and is not used again.
            web.destroy();
        }
    }
}
