/*
 * Checks the home screen's timed steps on Robolectric's paused main looper: the background changes
 * to img_2 first, the download button appears later, and clicking it opens DownLoadActivity.
 */
package com.fensaTor.modMapMasterMinecraft24;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void downloadButtonAppearsAfterTheTimerAndOpensTheDownloadScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, home.btn_download.getVisibility());
        // After 3.5 s of main-looper time the background must already be img_2 while the button is
        // still gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(R.drawable.img_2, shadowOf(home.img_bg_main.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, home.btn_download.getVisibility());
        // Another 1.5 s, 5 s in all, must reveal the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, home.btn_download.getVisibility());

        home.btn_download.performClick();
        assertEquals(DownLoadActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
