/* Stand-in for the Facebook Audience Network SDK (a service, not rebuilt): loads no ad, makes no network call. */
package com.facebook.ads;

/**
 * Declares no methods in this stub, unlike the SDK's Ad, which declares loadAd and destroy.
 */
public interface Ad {
}
