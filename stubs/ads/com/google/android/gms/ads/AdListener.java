// Stand-in for Google Mobile Ads' AdListener (the ad SDK is not served here): the callbacks AndroidLauncher overrides.
package com.google.android.gms.ads;

/**
 * Lacks onAdFailedToLoad, which the SDK's listener has.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
