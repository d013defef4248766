/*
 * Robolectric checks of AndroidLauncher's start: layout and orientation, the splash asking for
 * both ads and leaving by time or tap, and a game surviving pause and resume.
 */
package com.landatro.whosfaster.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.landatro.whosfaster.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsTheGameFullScreenWithTheBannerBelow() {
        RunningApp app = new RunningApp();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.launcher.getRequestedOrientation());
        assertEquals(Locale.getDefault().getLanguage(), Constants.LANGUAGE);
        View game = app.gameView();
        View parent = (View) game.getParent();
        assertEquals(parent.getWidth(), game.getWidth());
        assertEquals(parent.getHeight(), game.getHeight());
        // The game view fills the parent and the banner's bottom is the parent's, so the banner
        // sits inside the game view's area, along its bottom.
        assertEquals(parent.getHeight(), app.banner().getBottom());
        assertSame(app.launcher, app.gsm().adController);
        assertEquals(game.getWidth(), Gdx.graphics.getWidth());
        assertEquals(game.getHeight(), Gdx.graphics.getHeight());
    }

    @Test
    public void splashAsksForBothAdsThenGivesWayToTheMenuWhenItsTimelineEnds() {
        RunningApp app = new RunningApp();
        assertTrue(app.top() instanceof SplashState);
        assertEquals(View.VISIBLE, app.banner().getVisibility());
        // Already true here: the constructor's two frames let the posted onAdLoaded arrive.
        assertTrue((Boolean) RunningApp.field(app.launcher, "interstitialIsLoaded"));
        // With the constructor's 32 ms added, the splash is still up at 4432 ms and gone by 4632
        // ms.
        app.idle(4400);
        assertTrue(app.top() instanceof SplashState);
        app.idle(200);
        assertTrue(app.top() instanceof MenuState);
    }

    @Test
    public void aTapDuringTheSplashBringsTheMenuAtOnce() {
        RunningApp app = new RunningApp();
        app.tapMiddle();
        assertTrue(app.top() instanceof MenuState);
    }

    @Test
    public void afterPauseAndResumeTheSameScreenGoesOnWithItsAssetsLoadedAgain() {
        RunningApp app = RunningApp.inMenu();
        app.tapMiddle();
        State game = app.top();
        Texture logo = app.gsm().assets.logo;
        app.controller.pause().resume();
        app.frames(2);
        assertSame(game, app.top());
        // A new logo object shows the assets were made again, while the game state itself was
        // kept.
        assertNotSame(logo, app.gsm().assets.logo);
        app.tapMiddle();
        // The kept game still reacts: a middle tap starts its countdown.
        assertEquals("COUNTDOWN", RunningApp.mode(game));
    }
}
