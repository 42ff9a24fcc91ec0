package com.fensaTor.modMapMasterMinecraft24.inapp;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

/**
 * Buys the app's three in-app products through the Play Billing Library. A product that Google
 * Play reports as PURCHASED is stored through MySharedPre under its product id.
 */
public class BaseInappPurchase implements PurchasesUpdatedListener {
    /**
     * paymentInapp(index) buys the product at that index.
     */
    static final String[] PRODUCT_IDS = {"iap.appmod.1", "iap.appmod.2", "iap.appmod.3"};

    /**
     * The activity that paymentInapp launches the purchase flow from. Purchases are stored through
     * its preferences.
     */
    private final Activity activity;
    private final BillingClient billingClient;

    public BaseInappPurchase(Activity activity) {
        this.activity = activity;
        // The Billing Library refuses to build a client without enablePendingPurchases.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        // The connection is started once here. Setup and disconnect results are not acted on.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) { }

            @Override
            public void onBillingServiceDisconnected() { }
        });
    }

    /**
     * Looks the product up and launches Google Play's purchase flow for it. Without a connection
     * the look-up answers with an error and nothing is launched.
     */
    public void paymentInapp(int index) {
        // The index must be 0, 1 or 2. Any other index throws ArrayIndexOutOfBoundsException
        // before anything is queried.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(PRODUCT_IDS[index]))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> list) {
                // Only one product is asked for, so the first entry is the one to buy.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                    billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build());
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        // An error code, such as USER_CANCELED, or a null list stores nothing.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) return;
        for (Purchase purchase : purchases) {
            // A purchase that is not yet PURCHASED, such as a pending one, is skipped. It is
            // stored only when a later update reports it PURCHASED.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            // A purchase can hold several product ids. Each one gets its own key.
            for (String sku : purchase.getSkus()) {
                MySharedPre.setPurchaseItemValueToPref(activity, sku, true);
            }
            // Google Play refunds a purchase that is not acknowledged within three days.
            if (!purchase.isAcknowledged()) {
                // The flag is already written above and is not cleared here, so it does not depend
                // on this acknowledgement succeeding.
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) { }
                });
            }
        }
    }
}
