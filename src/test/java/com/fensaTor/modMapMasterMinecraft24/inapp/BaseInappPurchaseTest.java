/*
 * Tests BaseInappPurchase and supplies the helpers used by the screen tests: buy feeds a purchase
 * straight into onPurchasesUpdated, and recording replaces paymentInapp with a log. Each purchase
 * is built from JSON with a product id, a state and a token, and an empty signature.
 */
package com.fensaTor.modMapMasterMinecraft24.inapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseInappPurchaseTest {

    /** Reports to the purchases listener, as Google Play would, that the product was bought. */
    public static void buy(Activity activity, String productId) {
        // A state of 0 is reported as PURCHASED, so the product is stored.
        report(activity, BillingClient.BillingResponseCode.OK, productId, 0);
    }

    /** A purchase for the activity that records each paymentInapp index instead of buying. */
    public static BaseInappPurchase recording(Activity activity, final List<Integer> payments) {
        return new BaseInappPurchase(activity) {
            @Override
            public void paymentInapp(int index) {
                payments.add(index);
            }
        };
    }

    private static void report(Activity activity, int responseCode, String productId, int purchaseState) {
        try {
            Purchase purchase = new Purchase("{\"productId\":\"" + productId + "\",\"purchaseState\":" + purchaseState
                    + ",\"purchaseToken\":\"token-" + productId + "\"}", "");
            // A fresh BaseInappPurchase handles each report; since it writes through MySharedPre,
            // the flag lands in the activity's preferences whichever instance stored it.
            new BaseInappPurchase(activity).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(responseCode).build(),
                    Collections.singletonList(purchase));
        } catch (JSONException e) {
            // Malformed JSON fails the test rather than being ignored.
            throw new AssertionError(e);
        }
    }

    @Test
    public void onlyAPurchasedProductIsStored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Asking to buy index 2 only starts a look-up, and after the looper idles the flag for
        // iap.appmod.3 is still false.
        new BaseInappPurchase(activity).paymentInapp(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MySharedPre.getPurchaseItemValueFromPref(activity, "iap.appmod.3"));

        // State 4 is not the purchased state, and a USER_CANCELED response is dropped before the
        // loop, so neither report stores a flag.
        report(activity, BillingClient.BillingResponseCode.OK, "iap.appmod.1", 4);
        report(activity, BillingClient.BillingResponseCode.USER_CANCELED, "iap.appmod.3", 0);
        assertFalse(MySharedPre.getPurchaseItemValueFromPref(activity, "iap.appmod.1"));
        assertFalse(MySharedPre.getPurchaseItemValueFromPref(activity, "iap.appmod.3"));

        buy(activity, "iap.appmod.2");
        assertTrue(MySharedPre.getPurchaseItemValueFromPref(activity, "iap.appmod.2"));
    }
}
