/*
 * Robolectric checks of MenuState's taps with four players: counting players, the info overlay,
 * closing the app, and the circle that starts a game only when pressed and released inside it.
 */
package com.landatro.whosfaster.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.landatro.whosfaster.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private RunningApp app;
    private State menu;

    @Before
    public void openMenu() {
        app = RunningApp.inMenu();
        menu = app.top();
    }

    @Test
    public void aTapAwayFromButtonsAndCircleCountsPlayersUpToEightThenOne() {
        // y 40 is near the bottom, away from the circle and buttons. A tap there turns 4 into 5,
        // and 8 wraps to 1.
        app.tap(Constants.screenMiddle.x, 40);
        assertEquals(5, Constants.PLAYER);
        Constants.PLAYER = 8;
        app.tap(Constants.screenMiddle.x, 40);
        assertEquals(1, Constants.PLAYER);
    }

    @Test
    public void infoOpensTheOverlayAndTheNextTapOnlyClosesIt() {
        app.tapButton("informationPos");
        assertTrue((Boolean) RunningApp.field(menu, "showInfo"));
        // The tap lands where the close button is, yet only the overlay closes.
        app.tapButton("closePos");
        assertFalse((Boolean) RunningApp.field(menu, "showInfo"));
        assertFalse(app.launcher.isFinishing());
        assertSame(menu, app.top());
    }

    @Test
    public void closeEndsTheApp() {
        app.tapButton("closePos");
        app.frames(1);
        assertTrue(app.launcher.isFinishing());
        // Driving the lifecycle to its end shows that the finish request really destroys the
        // activity.
        app.controller.pause().stop().destroy();
        assertTrue(app.launcher.isDestroyed());
    }

    @Test
    public void pressAndReleaseInTheCircleStartsTheGameButAPressDraggedOutStartsNothing() {
        float x = Constants.screenMiddle.x;
        app.touch(MotionEvent.ACTION_DOWN, x, Constants.screenMiddle.y);
        app.touch(MotionEvent.ACTION_MOVE, x, 40);
        app.touch(MotionEvent.ACTION_UP, x, 40);
        app.frames(1);
        assertSame(menu, app.top());
        // The release at y 40, where a tap counts a player, counted none after a press in the
        // circle.
        assertEquals(4, Constants.PLAYER);
        app.tapMiddle();
        assertTrue(app.top() instanceof OnlyFastest);
    }
}
