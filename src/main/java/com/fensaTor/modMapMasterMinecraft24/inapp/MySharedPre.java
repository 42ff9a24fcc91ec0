/*
 * Keeps each product's bought flag as a boolean in a private preferences file named "inapp", keyed
 * by product id; any key never written reads as false.
 */
package com.fensaTor.modMapMasterMinecraft24.inapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores which purchase keys were bought, one boolean per product id.
 */
public class MySharedPre {
    private static final String PREF_NAME = "inapp";

    private static SharedPreferences pref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getPurchaseItemValueFromPref(Context context, String key) {
        return pref(context).getBoolean(key, false);
    }

    public static void setPurchaseItemValueToPref(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        pref(context).edit().putBoolean(key, value).apply();
    }
}
