package com.zalveren.googlepay

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * Gives empty defaults for three PaymentListener callbacks; onQueryPurchases has none, so every
 * subclass must still implement it.
 */
abstract class PaymentListenerAdapter : PaymentListener {
    override fun onError(billingResult: BillingResult) {
    }

    override fun onQuerySuccess(skuDetailsList: List<SkuDetails>) {
    }

    override fun onPurchasesUpdated(purchase: Purchase, isInApp: Boolean) {
    }
}
