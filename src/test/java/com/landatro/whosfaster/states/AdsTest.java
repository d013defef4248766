/*
 * Robolectric checks of the ad flow through the real AndroidLauncher and the ad stubs: how often
 * an interstitial is asked for, and what a banner click brings.
 */
package com.landatro.whosfaster.states;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.landatro.whosfaster.Interfaces.AdController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void fillAgain() {
        // fill is static, so it is put back for later tests, whose loads must succeed.
        InterstitialAd.fill = true;
    }

    @Test
    public void everyThirdReturnToTheMenuShowsTheInterstitialOrAsksAgainWhileNoneIsLoaded() {
        RunningApp app = RunningApp.inMenu();
        int[] asks = {0};
        app.gsm().adController = (AdController) Proxy.newProxyInstance(AdController.class.getClassLoader(),
                new Class<?>[]{AdController.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showInterstitialAd")) asks[0]++;
                    // Delegating keeps the launcher's real ad handling; the proxy only counts.
                    return method.invoke(app.launcher, args);
                });
        // The splash's interstitial is loaded; after it is shown no other one is.
        InterstitialAd.fill = false;
        List<Integer> asksAfterEachReturn = new ArrayList<>();
        for (int game = 0; game < 7; game++) {
            app.tapMiddle();
            app.tapButton("homePos");
            asksAfterEachReturn.add(asks[0]);
        }
        // Returns 1 and 2 count to 1 and 2. The third asks and the splash's ad is shown, after
        // which the count starts again, so returns 4 and 5 do not ask. Returns 6 and 7 ask with no
        // ad loaded.
        assertEquals(Arrays.asList(0, 0, 1, 1, 1, 2, 3), asksAfterEachReturn);
    }

    @Test
    public void aClickOnTheBannerRequestsANewOne() {
        RunningApp app = new RunningApp();
        app.launcher.hideBannerAd();
        assertEquals(View.INVISIBLE, app.banner().getVisibility());
        app.banner().performClick();
        // Stub callbacks are posted to the main looper, so a frame must pass before the check.
        app.frames(1);
        assertEquals(View.VISIBLE, app.banner().getVisibility());
    }
}
