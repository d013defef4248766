/*
 * Hosts the libGDX game inside an Android activity and acts as its AdController, driving an AdMob
 * banner and an interstitial. onCreate builds the ads first, then the game, and stacks the banner
 * over the bottom of the full-screen game view in a RelativeLayout. Each AdController method posts
 * its work with runOnUiThread, so calls from the game's thread touch the ad views only on the UI
 * thread. Ad listeners report back to the game through myGame.gsm, and the interstitialIsLoaded
 * flag links loading and showing.
 */
package com.landatro.whosfaster;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.landatro.whosfaster.Interfaces.AdController;

import java.util.Locale;

public class AndroidLauncher extends AndroidApplication implements AdController{

	private AdView bannerAd;
	private static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	private InterstitialAd interstitialAd;
	private static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private AdRequest.Builder builder;
	/**
	 * Set by the interstitial's onAdLoaded and cleared right after show; it gates both new
	 * interstitial requests and showing.
	 */
	private boolean interstitialIsLoaded;
	private static final String MY_DEVICE_ID = "YOUR_TEST_DEVICE_ID";
	private MyGame myGame;
	private static final String APP_ID = "YOUR_ADMOB_APP_ID";

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.numSamples = 2;
		// Must run before the layout code below, which adds bannerAd; the listeners it installs
		// only dereference myGame when an ad event fires, after myGame is assigned.
		setupAds();
		// Stored globally so game code can read the device's language code.
		Constants.LANGUAGE = Locale.getDefault().getLanguage();
		myGame = new MyGame(this);
		View gameView = initializeForView(myGame, config);
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(gameView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The banner is bottom-aligned and wraps its height, overlaying the game view that fills
		// the layout.
		layout.addView(bannerAd, adParams);
		setContentView(layout);
	}

	public void setupAds() {
		bannerAd = new AdView(this);
		// Starts invisible and only becomes visible after a load, through the game's state
		// manager.
		bannerAd.setVisibility(View.INVISIBLE);
		bannerAd.setAdUnitId(BANNER_AD_UNIT_ID);
		bannerAd.setAdSize(AdSize.SMART_BANNER);

		bannerAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				myGame.gsm.showBanner();
			}

			@Override
			public void onAdClicked() {
				super.onAdClicked();
				// A click triggers a fresh banner request.
				loadBannerAd();
			}
		});

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Closing starts the next load; the request is sent because showInterstitialAd
				// already cleared interstitialIsLoaded.
				loadInterstitialAd();
			}

			@Override
			public void onAdLoaded() {
				interstitialIsLoaded = true;
			}
		});
	}

	@Override
	public void loadBannerAd () {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A new builder on every banner load; the field keeps it so loadInterstitialAd can
				// reuse it.
				builder = new AdRequest.Builder();
				AdRequest adRequest = builder.addTestDevice(MY_DEVICE_ID)
						.build();
				bannerAd.loadAd(adRequest);
				// Goes back through the controller held by the game's state manager, which is this
				// activity when it was passed to MyGame.
				myGame.gsm.adController.showBannerAd();
			}
		});
	}

	@Override
	public void showBannerAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bannerAd.setVisibility(View.GONE);
				bannerAd.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void hideBannerAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// INVISIBLE rather than GONE keeps the banner's space in the layout.
				bannerAd.setVisibility(View.INVISIBLE);
			}
		});
	}

	@Override
	public void loadInterstitialAd () {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// No request while one is already loaded; uses the builder set by loadBannerAd, so
				// loadBannerAd must have run first.
				if(!interstitialIsLoaded) {
					AdRequest interstitialRequest = builder.addTestDevice(MY_DEVICE_ID)
							.build();
					interstitialAd.loadAd(interstitialRequest);
				}
			}
		});
	}

	@Override
	public void showInterstitialAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// After a shown ad the game's counter is reset; when none is loaded it is set to
				// its highest value instead.
				if(interstitialIsLoaded) {
					interstitialAd.show();
					interstitialIsLoaded = false;
					myGame.gsm.resetCounter();
				} else {
					myGame.gsm.setCounterHighest();
				}
			}
		});
	}
}
