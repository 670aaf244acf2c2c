package com.zalveren.googlepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GooglePayManagerTest {

    @Test
    public void withoutAStoreTheQueryFailsAndNothingIsPurchased() {
        List<BillingResult> errors = new ArrayList<>();
        List<Purchase> bought = new ArrayList<>();
        GooglePayManager manager = new GooglePayManager(RuntimeEnvironment.getApplication(), new PaymentListenerAdapter() {
            @Override
            public void onError(BillingResult billingResult) {
                errors.add(billingResult);
            }

            @Override
            public void onPurchasesUpdated(Purchase purchase, boolean isInApp) {
                bought.add(purchase);
            }

            @Override
            public void onQueryPurchases(List<? extends Purchase> purchases, boolean isInApp) {
                bought.addAll(purchases);
            }
        });
        manager.querySkuDetails(Collections.singletonList("coins_60"), BillingClient.SkuType.INAPP);
        manager.queryInAppPurchases();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(bought.isEmpty());
        assertEquals(2, errors.size());
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, errors.get(0).getResponseCode());
    }
}
