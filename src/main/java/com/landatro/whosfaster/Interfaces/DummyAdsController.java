/*
 * Each AdController call here is a no-op that keeps no state, so GameStateManager's banner and
 * interstitial requests change nothing.
 */
package com.landatro.whosfaster.Interfaces;

/**
 * Answers every ad request with nothing, for a game started without an ad backend.
 */
public class DummyAdsController implements AdController {
    @Override
    public void showBannerAd() {
    }

    @Override
    public void hideBannerAd() {
    }

    @Override
    public void loadBannerAd() {
    }

    @Override
    public void loadInterstitialAd() {
    }

    @Override
    public void showInterstitialAd() {
    }
}
