/*
 * Robolectric checks of an OnlyFastest round with four players: a tap after the countdown wins, a
 * tap during it loses, and the overlay and home button work between rounds.
 */
package com.landatro.whosfaster.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class OnlyFastestTest {
    private RunningApp app;
    private State game;

    @Before
    public void startGame() {
        app = RunningApp.inMenu();
        app.tapMiddle();
        game = app.top();
    }

    @Test
    public void aTapAfterTheCountdownWinsTheTappersSectorWithTheReactionTime() {
        app.tapMiddle();
        // Waits frame by frame, for at most 400 frames (6.4 s), so a countdown that never ends
        // fails on the assert instead of hanging.
        for (int frame = 0; frame < 400 && RunningApp.mode(game).equals("COUNTDOWN"); frame++)
            app.frames(1);
        assertEquals("GAME", RunningApp.mode(game));
        long countdownEnd = SystemClock.uptimeMillis();
        app.idle(300);
        // 135 degrees lies in sector 1 (90 to 180 degrees) with four players, outside the circle.
        app.tapAt(135);
        long reaction = SystemClock.uptimeMillis() - countdownEnd;
        assertEquals("RESULT", RunningApp.mode(game));
        assertTrue((Boolean) RunningApp.field(game, "win"));
        assertEquals(Set.of(1), RunningApp.sectors(game, "greenMesh"));
        assertEquals(Collections.emptySet(), RunningApp.sectors(game, "redMesh"));
        // timer holds nanoseconds; divided by 1e6 it must match the measured milliseconds within
        // one 16 ms frame.
        assertEquals(reaction, (Long) RunningApp.field(game, "timer") / 1e6, RunningApp.FRAME_MILLIS);
    }

    @Test
    public void aTapDuringTheCountdownLosesAndACentreTapStartsANewRound() {
        app.tapMiddle();
        // 315 degrees is sector 3, tapped before the countdown ended.
        app.tapAt(315);
        assertEquals("RESULT", RunningApp.mode(game));
        assertFalse((Boolean) RunningApp.field(game, "win"));
        assertEquals(Set.of(3), RunningApp.sectors(game, "redMesh"));
        app.tapMiddle();
        assertEquals("START", RunningApp.mode(game));
        assertEquals(Collections.emptySet(), RunningApp.sectors(game, "redMesh"));
    }

    @Test
    public void infoOpensTheOverlayTheNextTapClosesItAndHomeGoesBackToTheMenu() {
        app.tapButton("informationPos");
        assertTrue((Boolean) RunningApp.field(game, "showInfo"));
        // Though this tap lands on the circle, it only closes the overlay: the mode stays START.
        app.tapMiddle();
        assertFalse((Boolean) RunningApp.field(game, "showInfo"));
        assertEquals("START", RunningApp.mode(game));
        app.tapButton("homePos");
        assertTrue(app.top() instanceof MenuState);
    }
}
