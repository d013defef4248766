/*
 * Declares the banner and interstitial ad operations that the game calls for loading, showing and
 * hiding ads.
 */
package com.landatro.whosfaster.Interfaces;

public interface AdController {
    public void showBannerAd();

    public void hideBannerAd();

    public void loadBannerAd();

    public void loadInterstitialAd();

    public void showInterstitialAd();
}
