// Stand-in for Google Play Billing's BillingClient (payment service). It answers UNPAID: by
// default the billing service is unavailable on this device, so every connection fails with
// BILLING_UNAVAILABLE and no purchase is ever made or found. Only a test's own call to the static
// setTest* methods below sets up a store that connects, offers items, owns purchases or completes
// a purchase flow. Results are delivered as the service's are: a moment later, on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
        public static final int CLOSED = 3;

        private ConnectionState() {
        }
    }

    // ---- the store a test may set up; by default there is none ----

    private static int testSetupResponse = BillingResponseCode.BILLING_UNAVAILABLE;
    private static final List<SkuDetails> testSkuDetails = new ArrayList<>();
    private static final Map<String, List<Purchase>> testOwned = new HashMap<>();
    private static Purchase testFlowPurchase;

    /** What startConnection answers; OK lets the other calls reach the test store. */
    public static synchronized void setTestSetupResponse(int responseCode) {
        testSetupResponse = responseCode;
    }

    /** The items the test store offers to querySkuDetailsAsync. */
    public static synchronized void setTestSkuDetails(List<SkuDetails> skuDetails) {
        testSkuDetails.clear();
        testSkuDetails.addAll(skuDetails);
    }

    /** The purchases of skuType that the test store reports as owned. */
    public static synchronized void setTestPurchases(String skuType, List<Purchase> purchases) {
        testOwned.put(skuType, new ArrayList<>(purchases));
    }

    /**
     * The purchase that the next launchBillingFlow completes with; null (the default) makes every
     * purchase flow fail with ITEM_UNAVAILABLE.
     */
    public static synchronized void setTestFlowPurchase(Purchase purchase) {
        testFlowPurchase = purchase;
    }

    /** Back to no store at all: billing unavailable, nothing offered, nothing owned. */
    public static synchronized void resetTestStore() {
        testSetupResponse = BillingResponseCode.BILLING_UNAVAILABLE;
        testSkuDetails.clear();
        testOwned.clear();
        testFlowPurchase = null;
    }

    // ---- the client ----

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private boolean pendingPurchasesEnabled;
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** As in the billing library, pending purchases and a listener are required. */
        public BillingClient build() {
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void startConnection(BillingClientStateListener listener) {
        int code;
        synchronized (BillingClient.class) {
            code = testSetupResponse;
        }
        if (code == BillingResponseCode.OK) {
            connectionState = ConnectionState.CONNECTED;
            later(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
        } else {
            connectionState = ConnectionState.DISCONNECTED;
            later(() -> listener.onBillingSetupFinished(result(code, "Billing service unavailable on device.")));
        }
    }

    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            later(() -> listener.onSkuDetailsResponse(notConnected(), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (SkuDetails details : testSkuDetails) {
                if (params.skus.contains(details.getSku())
                        && (params.skuType == null || params.skuType.equals(details.getType()))) {
                    found.add(details);
                }
            }
        }
        later(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!isReady()) {
            later(() -> listener.onQueryPurchasesResponse(notConnected(), Collections.emptyList()));
            return;
        }
        List<Purchase> owned;
        synchronized (BillingClient.class) {
            List<Purchase> list = testOwned.get(skuType);
            owned = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        later(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    /**
     * Without a test purchase the flow ends with ITEM_UNAVAILABLE, reported both as the returned
     * result and to the PurchasesUpdatedListener; nothing is bought.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            BillingResult failed = notConnected();
            later(() -> purchasesUpdatedListener.onPurchasesUpdated(failed, null));
            return failed;
        }
        Purchase purchase;
        synchronized (BillingClient.class) {
            purchase = testFlowPurchase;
            testFlowPurchase = null;
        }
        if (purchase == null) {
            BillingResult unavailable = result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase.");
            later(() -> purchasesUpdatedListener.onPurchasesUpdated(unavailable, null));
            return unavailable;
        }
        String type = params.skuDetails != null ? params.skuDetails.getType() : SkuType.INAPP;
        synchronized (BillingClient.class) {
            List<Purchase> owned = testOwned.get(type);
            if (owned == null) {
                owned = new ArrayList<>();
                testOwned.put(type, owned);
            }
            owned.add(purchase);
        }
        BillingResult ok = result(BillingResponseCode.OK, "");
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        later(() -> purchasesUpdatedListener.onPurchasesUpdated(ok, purchases));
        return ok;
    }

    /** Removes the consumed purchase from the owned ones. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        if (!isReady()) {
            later(() -> listener.onConsumeResponse(notConnected(), params.purchaseToken));
            return;
        }
        boolean removed = false;
        synchronized (BillingClient.class) {
            for (List<Purchase> owned : testOwned.values()) {
                for (int i = owned.size() - 1; i >= 0; i--) {
                    if (owned.get(i).getPurchaseToken().equals(params.purchaseToken)) {
                        owned.remove(i);
                        removed = true;
                    }
                }
            }
        }
        BillingResult consumed = removed ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        later(() -> listener.onConsumeResponse(consumed, params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            later(() -> listener.onAcknowledgePurchaseResponse(notConnected()));
            return;
        }
        boolean owned = false;
        synchronized (BillingClient.class) {
            for (List<Purchase> list : testOwned.values()) {
                for (Purchase purchase : list) {
                    if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                        owned = true;
                    }
                }
            }
        }
        BillingResult acknowledged = owned ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        later(() -> listener.onAcknowledgePurchaseResponse(acknowledged));
    }

    /** The service answers through IPC: a moment later, on the main thread. */
    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, 10);
    }

    private static BillingResult notConnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not ready.");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }
}
