/*
 * Builds a Facebook interstitial from the R.string.fb_interstitial placement and starts loading
 * it. showInterstitial displays it only once that load has finished. Before
 * requestInterstitial_handler is first called, it does nothing.
 */
package com.landebex.clone_camera.blendmixture.photoeditor;

import android.app.Activity;
import android.content.Context;

import com.landebex.clone_camera.R;
import com.facebook.ads.InterstitialAd;

/**
 * Requests the Facebook interstitial for a screen and shows it once it has loaded.
 */
public class AdRequestHandler_Fb {

    InterstitialAd interstitialAd;

    /** Nothing is kept: the interstitial needs only the context given to requestInterstitial_handler. */
    public AdRequestHandler_Fb(Context context, Activity activity) {
    }

    public void requestInterstitial_handler(Context context) {
        // Each call replaces any earlier ad, so only the latest request can be shown.
        interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_interstitial));
        interstitialAd.loadAd();
    }

    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
