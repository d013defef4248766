package com.landatro.whosfaster.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.badlogic.gdx.Gdx;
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
        assertEquals(parent.getHeight(), app.banner().getBottom());
        assertSame(app.launcher, app.gsm().adController);
        assertEquals(game.getWidth(), Gdx.graphics.getWidth());
        assertEquals(game.getHeight(), Gdx.graphics.getHeight());
        assertTrue(app.top() instanceof SplashState);
    }
}
