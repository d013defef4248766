// Stand-in for Google Mobile Ads' AdSize (the ad SDK is not served here): the banner's height in dp.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Always 50 dp here; the SDK's smart banner height varies with the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
