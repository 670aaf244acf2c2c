/*
 * Exposes a fixed set of page-callable methods and turns each one into a single JsCallback call.
 * Every method goes through post(), which drops the call when the activity is gone or finishing,
 * or no callback is set, and otherwise queues it on the main thread. The two gift methods first
 * parse their JSON on the calling thread, and drop the call when parsing fails. The host must call
 * setCallback before the page starts calling, because calls that arrive without one are dropped
 * rather than held.
 */
package com.zalveren.miaolive.ui;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.zalveren.miaolive.model.SendGift;

import java.lang.ref.WeakReference;

/**
 * Script bridge that the H5 pages reach under the name "android". Each call from the page is
 * handed to the callback on the main thread; a page call after the activity is gone is dropped.
 */
public class JsInjection {

    /**
     * Held weakly so that a page still loaded in a web view does not keep a finished activity in
     * memory.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Set by the host after construction; replacing it changes where later calls go.
     */
    private JsCallback callback;

    public JsInjection(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void setCallback(JsCallback callback) {
        this.callback = callback;
    }

    /**
     * Page calls arrive on the web view's own thread; the callback always runs on the main thread.
     */
    private void post(Runnable action) {
        Activity activity = activityRef.get();
        // Checked when the call arrives; all three cases drop the call silently, and the page gets
        // no error.
        if (activity == null || activity.isFinishing() || callback == null) {
            return;
        }
        // runOnUiThread queues the action, so page calls reach the callback in the order they
        // arrived.
        activity.runOnUiThread(action);
    }

    @JavascriptInterface
    public void loadUrl(final String url) {
        post(() -> callback.onLoadUrl(url));
    }

    @JavascriptInterface
    public void close() {
        post(() -> callback.onClose());
    }

    @JavascriptInterface
    public void cancel() {
        post(() -> callback.onCancel());
    }

    @JavascriptInterface
    public void dismiss() {
        post(() -> callback.onDismiss());
    }

    /**
     * The gift comes as JSON: type, giftid, touser and icon.
     */
    @JavascriptInterface
    public void closeWithGift(final String giftJson) {
        // Parsed here, before post, so a bad payload never reaches the main thread.
        final SendGift sendGift = parseGift(giftJson);
        if (sendGift == null) {
            return;
        }
        post(() -> callback.onCloseWithGift(sendGift));
    }

    @JavascriptInterface
    public void sendGift(final String giftJson) {
        final SendGift sendGift = parseGift(giftJson);
        if (sendGift == null) {
            return;
        }
        post(() -> callback.onSendGift(sendGift));
    }

    @JavascriptInterface
    public void showMembers(final String useridx) {
        post(() -> callback.onShowMembers(useridx));
    }

    @JavascriptInterface
    public void paySuccess() {
        post(() -> callback.onPaySuccess());
    }

    /**
     * payType names the channel (weixinpay, alipay, hcpay, ulopay, miniprogram); payData is what
     * that channel needs.
     */
    @JavascriptInterface
    public void pay(final String payType, final String payData) {
        // Both strings are passed on unchecked, including null.
        post(() -> callback.onPay(payType, payData));
    }

    /**
     * A game page reports that its game at index has closed.
     */
    @JavascriptInterface
    public void closeGame(final int index) {
        // index comes straight from the page as a number; no range check is made here.
        post(() -> callback.onGameClosed(index));
    }

    @JavascriptInterface
    public void result(final String jsonResult) {
        post(() -> callback.onResult(jsonResult));
    }

    @JavascriptInterface
    public void error() {
        post(() -> callback.onError());
    }

    /**
     * Returns null when Gson throws on malformed JSON, after printing the stack trace; the caller
     * then drops the call. A new Gson is built on each call.
     */
    private static SendGift parseGift(String giftJson) {
        try {
            return new Gson().fromJson(giftJson, SendGift.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each page uses only some of these calls; a host overrides the ones its page makes, and the
     * others are ignored.
     */
    public interface JsCallback {
        default void onLoadUrl(String url) {
        }

        default void onClose() {
        }

        default void onCancel() {
        }

        default void onDismiss() {
        }

        default void onCloseWithGift(SendGift sendGift) {
        }

        default void onSendGift(SendGift sendGift) {
        }

        default void onShowMembers(String useridx) {
        }

        default void onPaySuccess() {
        }

        default void onPay(String payType, String payData) {
        }

        default void onGameClosed(int index) {
        }

        default void onResult(String jsonResult) {
        }

        default void onError() {
        }
    }
}
