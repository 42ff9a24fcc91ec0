/*
 * Runs one helper on two screens. show builds an activity from an intent's component, lets the
 * main looper run, draws the decor view into a bitmap, saves it as a PNG and prints the visible
 * texts. tap sends a down and an up at one point. Nothing is asserted, so the test passes unless a
 * step throws.
 */
package com.fensaTor.modMapMasterMinecraft24;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, on Robolectric: opens the manifest's launcher activity,
 * saves its window to target/screens and prints its texts, then taps the screen and does the same
 * for the activity that it opened. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The launch intent follows whichever activity the manifest names as launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity launcher = show(intent);
        View screen = launcher.getWindow().getDecorView();
        tap(screen, screen.getWidth() / 2f, screen.getHeight() / 2f);
        // If the tap starts no activity this intent is null and show throws on it.
        show(shadowOf(launcher).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs posted work such as layout, so the decor view has a real size before the
        // bitmap is created from it.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the activity class, so each run overwrites the previous
        // screenshot.
        File file = new File("target/screens/" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + type.getSimpleName() + " (" + file + ")");
        printTexts(root);
        return activity;
    }

    private static void printTexts(View view) {
        // isShown also skips views whose ancestors are hidden.
        if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down so the pair counts as a tap, then idling runs whatever
        // click handling it posted.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
