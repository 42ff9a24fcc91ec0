/*
 * Checks that a tap on the intro screen opens the MainInapp paywall and closes the intro while
 * nothing is bought, and opens MainActivity once a product is stored as bought.
 */
package com.fensaTor.modMapMasterMinecraft24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fensaTor.modMapMasterMinecraft24.inapp.BaseInappPurchaseTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void tapOpensThePaywallUntilAProductIsBought() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals("Tap to Play", intro.txtPlay.getText().toString());
        // Back is ignored here, so the screen stays open.
        intro.onBackPressed();
        assertFalse(intro.isFinishing());
        intro.rootView.performClick();
        assertEquals(MainInapp.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());

        // After the purchase is stored, a freshly built intro activity is expected to route its
        // tap to MainActivity instead of the paywall.
        BaseInappPurchaseTest.buy(intro, "iap.appmod.2");
        IntroActivity buyer = Robolectric.buildActivity(IntroActivity.class).setup().get();
        buyer.rootView.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(buyer).getNextStartedActivity().getComponent().getClassName());
    }
}
