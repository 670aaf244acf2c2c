// Stand-in for Google Play Billing's SkuDetails (see BillingClient: this build is never paid). It
// reads the same JSON as the real class. The one-letter getters are the names the callers write:
// b = getDescription, d = getPrice.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    private final String originalJson;
    private final JSONObject parsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.parsedJson = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getType() {
        return parsedJson.optString("type");
    }

    public long getPriceAmountMicros() {
        return parsedJson.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return parsedJson.optString("price_currency_code");
    }

    public String getDescription() {
        return parsedJson.optString("description");
    }

    /** The price, formatted with its currency. */
    public String getPrice() {
        return parsedJson.optString("price");
    }

    /** getDescription */
    public String b() {
        return getDescription();
    }

    /** getPrice, formatted with its currency */
    public String d() {
        return getPrice();
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
