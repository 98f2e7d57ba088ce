/* Stand-in for the Google Mobile Ads SDK (a service, not rebuilt): shows no ad, makes no network call. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests nothing in this stub, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
    }
}
