package com.fensaTor.modMapMasterMinecraft24.ads;

import android.app.Activity;

import com.fensaTor.modMapMasterMinecraft24.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * The app's one helper over the Unity Ads SDK. showAd loads and shows an interstitial, and calls
 * back once it has closed, or at once when no ad could be loaded or shown, so the screens move on.
 */
public class UnityHelp {

    public interface AdCalbackListener {
        void onAdClosed();
    }

    /**
     * One instance per process, created on the first getInstance call.
     */
    private static UnityHelp instance;

    public static UnityHelp getInstance() {
        if (instance == null) instance = new UnityHelp();
        return instance;
    }

    /**
     * The application context is passed instead of the activity. The last argument, false, turns
     * off Unity's test mode.
     */
    public void init(Activity activity) {
        UnityAds.initialize(activity.getApplicationContext(), activity.getString(R.string.unity_game_id), false);
    }

    /**
     * In every path the listener is called exactly once: on a failed load, a failed show, or a
     * completed show. Before init, the load fails and it is called at once.
     */
    public void showAd(final Activity activity, final AdCalbackListener listener) {
        final String placementId = activity.getString(R.string.unity_placement_id);
        UnityAds.load(placementId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                UnityAds.show(activity, placementId, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        listener.onAdClosed();
                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        listener.onAdClosed();
                    }
                });
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                listener.onAdClosed();
            }
        });
    }
}
