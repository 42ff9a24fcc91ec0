/*
 * Checks the MainInapp paywall: which row is drawn as selected, which product index each control
 * asks to buy, the layout on a tall screen, and the ContinueDialog that the close icon opens. Each
 * test gets a fresh paywall whose purchase records indices in payments. Drawables are compared by
 * the centre pixel of their bitmap against the asset PNG of the same name, which needs native
 * graphics so that bitmaps hold real pixels.
 */
package com.fensaTor.modMapMasterMinecraft24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensaTor.modMapMasterMinecraft24.inapp.BaseInappPurchaseTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainInappTest {
    /**
     * Filled by the recording purchase in the order of its paymentInapp calls.
     */
    private final List<Integer> payments = new ArrayList<>();
    private MainInapp paywall;

    @Before
    public void open() {
        paywall = Robolectric.buildActivity(MainInapp.class).setup().get();
        paywall.purchase = BaseInappPurchaseTest.recording(paywall, payments);
    }

    @Test
    public void plansShowTheSelectedRowAndStartTheirPurchases() throws IOException {
        // On the default screen size the first row spans the full width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, paywall.ln_button_1.getLayoutParams().width);
        paywall.onBackPressed();
        assertFalse(paywall.isFinishing());

        paywall.ln_button_2.performClick();
        assertEquals(assetPixel("bg_select_2.png"), pixel(paywall.ln_button_2));
        assertEquals(assetPixel("bg_no_select.png"), pixel(paywall.ln_button_1));
        assertEquals(assetPixel("ic_check.png"), pixel(paywall.img_check_btn_2));
        assertEquals(assetPixel("ic_no_check.png"), pixel(paywall.img_check_btn_1));
        paywall.ln_button_1.performClick();
        assertEquals(assetPixel("bg_select_1.png"), pixel(paywall.ln_button_1));
        // Payments reads 1, 0, 2: tapping row 2 and then row 1 starts a purchase for each, and
        // continue asks for index 2 even though row 1 was picked last.
        paywall.btn_continue.performClick();
        assertEquals(Arrays.asList(1, 0, 2), payments);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void tallScreenGetsTheLargeLayout() {
        // With the w411dp-h891dp-xxhdpi qualifiers the row wraps its content, and continue alone
        // buys index 2.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, paywall.ln_button_1.getLayoutParams().width);
        paywall.btn_continue.performClick();
        assertEquals(Arrays.asList(2), payments);
    }

    @Test
    public void dialogBuysAndItsCloseIconMovesOnToHome() {
        paywall.img_close.performClick();
        ContinueDialog dialog = (ContinueDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's content frame holds its layout as the first child, and child 1 of that
        // layout is clicked below as the close control.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((View) find(root, "TRY FOR FREE").getParent()).performClick();
        ((View) find(root, "1 MONTH $14.99").getParent()).performClick();
        // Each plan is found by its text and clicked through its parent row; the free trial buys
        // index 0 and the one-month plan index 1.
        assertEquals(Arrays.asList(0, 1), payments);

        root.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(paywall).getNextStartedActivity().getComponent().getClassName());
        assertTrue(paywall.isFinishing());
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null if
     * none does.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int pixel(View view) {
        Bitmap bitmap = ((BitmapDrawable) view.getBackground()).getBitmap();
        // Samples only the centre, so a 200x100 bitmap is read at (100, 50).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private int assetPixel(String name) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeStream(paywall.getAssets().open(name));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
