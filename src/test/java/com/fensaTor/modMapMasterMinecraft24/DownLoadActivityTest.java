/*
 * Checks on Robolectric that the download screen's two buttons start a purchase while nothing is
 * bought, and open the download link in a browser once a product is stored as bought.
 */
package com.fensaTor.modMapMasterMinecraft24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fensaTor.modMapMasterMinecraft24.inapp.BaseInappPurchaseTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownLoadActivityTest {

    @Test
    public void onlyABuyerGetsTheDownloadPage() {
        final List<Integer> payments = new ArrayList<>();
        DownLoadActivity download = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        // With the recording purchase in place, a click that would buy only adds its product index
        // to payments and never reaches Play Billing.
        download.purchase = BaseInappPurchaseTest.recording(download, payments);
        download.onBackPressed();
        // Back is ignored, so the screen stays open.
        assertFalse(download.isFinishing());
        download.btn_downloadapk_1.performClick();
        download.btn_downloadapk_2.performClick();
        // Before a purchase, button 1 asks for index 0 and button 2 for index 1, and no activity
        // starts.
        assertEquals(Arrays.asList(0, 1), payments);
        assertNull(shadowOf(download).getNextStartedActivity());

        // Storing the flag for iap.appmod.3 through onPurchasesUpdated turns both buttons into
        // links.
        BaseInappPurchaseTest.buy(download, "iap.appmod.3");
        download.btn_downloadapk_1.performClick();
        download.btn_downloadapk_2.performClick();
        // Each click queues one VIEW intent, so two are read back and both must carry the
        // download_link string.
        for (int i = 0; i < 2; i++) {
            Intent browser = shadowOf(download).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(download.getString(R.string.download_link), browser.getDataString());
        }
        // The list is unchanged, so a buyer's clicks start no further payment.
        assertEquals(Arrays.asList(0, 1), payments);
    }
}
