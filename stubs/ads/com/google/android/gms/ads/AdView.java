// Stand-in for Google Mobile Ads' banner AdView (the ad SDK is not served here). It shows no ad: a request
// reports onAdLoaded and a click onAdClicked, each delivered afterwards on the main thread as the SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() { };
    private AdSize adSize = AdSize.SMART_BANNER;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The id is ignored, unlike the SDK's view, which keeps it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports a load; the SDK may call onAdFailedToLoad instead.
     */
    public void loadAd(AdRequest request) {
        mainThread.post(() -> listener.onAdLoaded());
    }

    @Override
    public boolean performClick() {
        super.performClick();
        mainThread.post(() -> listener.onAdClicked());
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(adSize.heightDp * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
