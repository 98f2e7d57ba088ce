/* Stand-in for the Google Mobile Ads SDK (a service, not rebuilt): shows no ad, makes no network call. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
