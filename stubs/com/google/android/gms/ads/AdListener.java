// Stand-in for the Google Mobile Ads SDK, which is not served here.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here; the SDK's class also has failure, open and click callbacks.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
