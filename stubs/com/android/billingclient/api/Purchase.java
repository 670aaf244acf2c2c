// Stand-in for Google Play Billing's Purchase (see BillingClient: this build is never paid unless
// a test hands the billing stand-in its own purchases). It reads the same JSON as the real class.
// The one-letter getters are the names the callers write: f = getOrderId, g = isAcknowledged.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        return parsedJson.optString("token", parsedJson.optString("purchaseToken"));
    }

    /** A stored state of 4 is pending; any other is purchased, as in the billing library. */
    public int getPurchaseState() {
        return parsedJson.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return parsedJson.optBoolean("acknowledged", true);
    }

    public boolean isAutoRenewing() {
        return parsedJson.optBoolean("autoRenewing");
    }

    public String getOrderId() {
        return parsedJson.optString("orderId");
    }

    /** getOrderId */
    public String f() {
        return getOrderId();
    }

    /** isAcknowledged */
    public boolean g() {
        return isAcknowledged();
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
