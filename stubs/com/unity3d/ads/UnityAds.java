package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Unity Ads SDK, which no registry here serves. It holds only the members that
 * the app calls and shows no ad: initialize marks the SDK ready, and a load or a show then
 * completes at once; before initialize both fail, as the real SDK's do.
 */
public final class UnityAds {
    public enum UnityAdsLoadError { INITIALIZE_FAILED }

    public enum UnityAdsShowError { NOT_INITIALIZED }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static boolean initialized;

    private UnityAds() {}

    public static void initialize(Context context, String gameId, boolean testMode) {
        initialized = true;
    }

    /**
     * This stub calls back before load returns, unlike the real SDK, which answers load later.
     */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (initialized) listener.onUnityAdsAdLoaded(placementId);
        else listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized");
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (initialized) listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        else listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_INITIALIZED, "Unity Ads is not initialized");
    }
}
