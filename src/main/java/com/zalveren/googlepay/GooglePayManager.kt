/*
 * Wraps a Play Billing client. The client is built once at construction, with pending purchases
 * enabled and this object as the purchase listener. Every public request goes through
 * runWhenReady, which first starts a connection when the client is not connected. Results come
 * back asynchronously on the PaymentListener: product details go to onQuerySuccess, each changed
 * purchase to onPurchasesUpdated, owned purchases to onQueryPurchases, and failed queries, updates
 * or connection setups to onError. destroy, tied to ON_DESTROY, ends the connection and clears the
 * listener, so no later callbacks are delivered.
 */
package com.zalveren.googlepay

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

class GooglePayManager(private val context: Context, listener: PaymentListener?) :
    LifecycleObserver, PurchasesUpdatedListener {

    /**
     * Public read, private write; destroy sets it to null, after which every listener?. call is
     * skipped.
     */
    var listener: PaymentListener? = listener
        private set

    /**
     * Assigned in init through initBillingClient, so it is set before any public method can run.
     */
    lateinit var mBillingClient: BillingClient
        private set

    init {
        initBillingClient()
    }

    private fun initBillingClient() {
        mBillingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build()
    }

    /**
     * Each purchase in an OK list is reported separately, with isInApp true when it is not
     * auto-renewing; any other code, or OK with a null list, goes to onError instead.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                // Auto-renewing purchases count as subscriptions, all others as in-app items
                val isSubs = purchase.isAutoRenewing
                listener?.onPurchasesUpdated(purchase, !isSubs)
            }
        } else {
            listener?.onError(billingResult)
        }
    }

    /**
     * Reached only through runWhenReady; a successful result with a null list reports nothing at
     * all.
     */
    private fun requestSkuDetails(skuList: List<String>, type: String) {
        val p = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(type)
        mBillingClient.querySkuDetailsAsync(p.build()) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == 0) {
                if (skuDetailsList != null) {
                    listener?.onQuerySuccess(skuDetailsList)
                }
            } else {
                listener?.onError(billingResult)
            }
        }
    }

    fun querySkuDetails(skuList: List<String>, type: String = BillingClient.SkuType.INAPP) {
        runWhenReady {
            requestSkuDetails(skuList, type)
        }
    }

    fun launchBillingFlow(
        activity: Activity,
        skuDetails: SkuDetails,
        accountId: String? = null,
        profileId: String? = null
    ) {
        runWhenReady {
            val builder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
            // Each optional id is added to the builder only when non-null.
            if (accountId != null) {
                builder.a(accountId)
            }
            if (profileId != null) {
                builder.b(profileId)
            }
            mBillingClient.launchBillingFlow(activity, builder.build())
        }
    }

    /**
     * Only purchases in PURCHASED state are consumed; the result is discarded, so the listener
     * never learns whether it worked.
     */
    fun consumePurchase(purchase: Purchase) {
        runWhenReady {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                mBillingClient.consumeAsync(params) { _, _ -> }
            }
        }
    }

    /**
     * Skips purchases not yet PURCHASED or already acknowledged; the outcome is discarded.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        runWhenReady {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                mBillingClient.acknowledgePurchase(params) { _ -> }
            }
        }
    }

    /**
     * The isInApp flag passed on is true only when type equals INAPP, so a subscription query
     * reports false.
     */
    fun queryPurchases(type: String = BillingClient.SkuType.INAPP) {
        runWhenReady {
            mBillingClient.queryPurchasesAsync(type) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener?.onQueryPurchases(purchases, type == BillingClient.SkuType.INAPP)
                } else {
                    listener?.onError(billingResult)
                }
            }
        }
    }

    fun queryInAppPurchases() {
        queryPurchases()
    }

    /**
     * Runs block at once when connected; otherwise it waits for a new connection and is dropped
     * with an onError if setup fails.
     */
    private fun runWhenReady(block: () -> Unit) {
        if (mBillingClient.connectionState == BillingClient.ConnectionState.CONNECTED) {
            block()
        } else {
            startConnectionAndRun(block)
        }
    }

    /**
     * Each call starts its own connection attempt; a later disconnect is left to the next
     * runWhenReady check.
     */
    private fun startConnectionAndRun(block: () -> Unit) {
        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    block()
                } else {
                    listener?.onError(billingResult)
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Runs on ON_DESTROY once this object is registered as a Lifecycle observer; ends the
     * connection only if the client is ready.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Log.d(tag, "ON_DESTROY")
        if (mBillingClient.isReady) {
            mBillingClient.endConnection()
        }
        listener = null
    }
}
