/* Stand-in for the Facebook Audience Network SDK (a service, not rebuilt): loads no ad, makes no network call. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports an error to the listener, as the SDK does with no network. */
    public void loadAd() {
        if (listener != null) {
            // Always fails in this stub, while the SDK first requests an ad over the network.
            listener.onError(this, new AdError());
        }
    }

    /** Drops the listener, as the SDK releases its ad when the screen is destroyed. */
    public void destroy() {
        listener = null;
    }
}
