/*
 * Converts dp sizes to whole pixels using the screen's density, keeping the dp value unchanged if
 * the metrics cannot be read.
 */
package com.fensaTor.modMapMasterMinecraft24;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {
    public static int dpToPx(Context cxt, int dpSize) {
        return convertDpToPixel(cxt, dpSize);
    }

    public static int convertDpToPixel(Context context, int dp) {
        int pixel = dp;
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Integer division truncates: 10 dp at 420 dpi gives 4200 / 160 = 26.25, returned as
            // 26 px.
            pixel = dp * metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pixel;
    }
}
