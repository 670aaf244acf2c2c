/*
 * Routes links either to WebActivity or to the system, counts banner clicks with MobclickAgent
 * before opening them, builds the token the H5 pages receive, and applies the settings every
 * in-app WebView shares. handleUrl and openAdLink end in openUrl; the fixed pages go straight to
 * WebActivity or SecurityPrivacyActivity.
 */
package com.zalveren.miaolive.util;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tg.base.crypto.CryptoUtils;
import com.umeng.analytics.MobclickAgent;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.SecurityPrivacyActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 打开 H5 页面与 WebView 的公共设置
 */
public class WebUtils {

    /**
     * http(s) addresses open in WebActivity; any other link (e.g. the app's own scheme) goes to
     * the system. Null or empty urls and a null context are ignored.
     */
    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            WebActivity.startIntent(context, url);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.logThrowable(e);
        }
    }

    /**
     * A banner link: the click is counted with its 1-based position, then the link opens.
     */
    public static void handleUrl(Context context, String url, int position) {
        // A null context or an empty url returns before the event is sent, so such clicks are not
        // counted.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("position", String.valueOf(position));
        map.put("url", url);
        // The event is sent before opening, so it is counted even when openUrl then finds no
        // handler.
        MobclickAgent.onEvent(context, "banner_click", map);
        openUrl(context, url);
    }

    public static void openAdLink(Context context, String adLink, int position) {
        // Same event name and parameters as a banner, so ad links are not told apart in the
        // statistics.
        handleUrl(context, adLink, position);
    }

    /**
     * 座驾在道具商城里
     */
    public static void openMountPage(Context context) {
        WebActivity.startWebViewByWebType(context, "web_props_store");
    }

    /**
     * 主播规范
     */
    public static void openAnchorSpecification(Context context) {
        // Always the main host, even where getFullUrl would choose the alternate one.
        WebActivity.startIntent(context, UrlConfig.getLiveUrl("/Pages/AnchorSpecification.html"));
    }

    /**
     * 安全与隐私
     */
    public static void openSecurityPage(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, SecurityPrivacyActivity.class));
    }

    /**
     * The H5 pages check the user by this token: the MD5 of the user idx and the socket token.
     */
    public static String buildEncryptedToken() {
        String token = BaseSocket.getInstance().getToken();
        // The idx and the token are joined as strings with no separator: idx 123 and token "ab"
        // give encrypt("123ab"). A null token counts as empty, and a null result becomes "".
        String value = CryptoUtils.encrypt(User.get().getIdx() + (token == null ? "" : token));
        return value == null ? "" : value;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void configWebSettings(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage let pages run scripts and keep localStorage; wide viewport
        // together with overview mode honours the page's viewport tag and fits the page to the
        // screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Media may start playing without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Appends to the current agent string, so a second call on the same WebView adds
        // DeviceUtil2.getUserAgent twice.
        settings.setUserAgentString(settings.getUserAgentString() + " " + DeviceUtil2.getUserAgent());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http content, such as images and
            // media, that the strict default would block.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
}
