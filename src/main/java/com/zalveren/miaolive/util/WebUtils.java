package com.zalveren.miaolive.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tg.base.crypto.CryptoUtils;
import com.umeng.analytics.MobclickAgent;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.WebActivity;

/**
 * Opening links: app links ("multiwater://...") go to the screen they name, web links open in the
 * app's web page. Banners and ads report which position was tapped.
 */
public final class WebUtils {

    private static final String APP_SCHEME = "multiwater";

    private WebUtils() {
    }

    /** Opens an app link at its screen, any other link in the web page. */
    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (APP_SCHEME.equalsIgnoreCase(uri.getScheme())) {
            SchemeUtil.handleUri(context, uri);
        } else {
            WebActivity.startIntent(context, url);
        }
    }

    /** A banner or list link was tapped at position (1-based); the tap is counted, then opened. */
    public static void handleUrl(Context context, String url, int position) {
        if (context != null) {
            MobclickAgent.onEvent(context, "banner_click", String.valueOf(position));
        }
        openUrl(context, url);
    }

    /** An ad link tapped at position (1-based). */
    public static void openAdLink(Context context, String link, int position) {
        if (context != null) {
            MobclickAgent.onEvent(context, "ad_link_click", String.valueOf(position));
        }
        openUrl(context, link);
    }

    public static void openAnchorSpecification(Context context) {
        openUrl(context, UrlConfig.getLiveUrl("/H5/Help/AnchorSpecification"));
    }

    public static void openSecurityPage(Context context) {
        openUrl(context, UrlConfig.getLiveUrl("/H5/Help/Security"));
    }

    public static void openMountPage(Context context) {
        openUrl(context, UrlConfig.getLiveUrl("/H5/Mall/Mount") + "?useridx=" + User.get().getIdx()
                + "&token=" + buildEncryptedToken());
    }

    /**
     * The signed-in user's session for web pages: the user index and the socket token, encrypted
     * together.
     */
    public static String buildEncryptedToken() {
        String plain = User.get().getIdx() + "|" + BaseSocket.getInstance().getToken();
        String encrypted = CryptoUtils.encrypt(plain);
        return encrypted == null ? "" : Uri.encode(encrypted);
    }

    /** The settings every in-app web page needs: scripts, storage, zoom and mixed content. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void configWebSettings(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUserAgentString(settings.getUserAgentString() + " " + DeviceUtil2.getUserAgent());
    }
}
