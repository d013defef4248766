// Stand-in for Google Mobile Ads' InterstitialAd (the ad SDK is not served here). It shows no ad: a request
// reports onAdLoaded (unless a test has set fill to false), show() of a loaded ad reports onAdClosed, each
// delivered afterwards on the main thread as the SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** Whether requests are answered with an ad; tests set it to false to try a request that stays unfilled. */
    public static boolean fill = true;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() { };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // With fill off, no callback follows at all; the SDK would report onAdFailedToLoad.
        if (!fill) return;
        mainThread.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        mainThread.post(() -> listener.onAdClosed());
    }
}
