/*
 * Checks that UnityHelp.showAd calls its listener exactly once per call, both before init, when
 * the load fails, and after init, when the load and show complete.
 */
package com.fensaTor.modMapMasterMinecraft24.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UnityHelpTest {

    @Test
    public void showAdCallsBackOnceWhetherOrNotAnAdCouldBeShown() throws Exception {
        Field initialized = UnityAds.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // The static flag outlives each test, so it is reset by reflection to make the first call
        // run uninitialized.
        initialized.set(null, false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener keep a count.
        final int[] closed = {0};
        UnityHelp.AdCalbackListener listener = new UnityHelp.AdCalbackListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        };
        UnityHelp.getInstance().showAd(activity, listener);
        assertEquals(1, closed[0]);
        UnityHelp.getInstance().init(activity);
        UnityHelp.getInstance().showAd(activity, listener);
        assertEquals(2, closed[0]);
    }
}
