/*
 * Declares the callbacks GooglePayManager reports to: failures, product details, each updated
 * purchase, and owned-purchase results, with an in-app flag.
 */
package com.zalveren.googlepay

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

interface PaymentListener {
    fun onError(billingResult: BillingResult)

    fun onQuerySuccess(skuDetailsList: List<SkuDetails>)

    fun onPurchasesUpdated(purchase: Purchase, isInApp: Boolean)

    fun onQueryPurchases(purchases: List<Purchase>, isInApp: Boolean)
}
