/*
 * Robolectric checks of FastestNight and TestState pushed over the menu of a running app with four
 * players, and of how MyMesh turns screen pixels into vertex data.
 */
package com.landatro.whosfaster.states;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.landatro.whosfaster.Constants;
import com.landatro.whosfaster.MyMesh;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * The public screens that a caller pushes on the running app, and the mesh they fill.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private RunningApp app;

    @Before
    public void startApp() {
        app = RunningApp.inMenu();
    }

    @Test
    public void fastestNightColoursEachPlayerOnceAndTheLastOneTheOpposite() {
        State night = new FastestNight(app.gsm());
        app.gsm().push(night);
        app.tapMiddle();
        // 30 degrees is sector 0, tapped during the countdown.
        app.tapAt(30);
        for (int frame = 0; frame < 400 && RunningApp.mode(night).equals("COUNTDOWN"); frame++)
            app.frames(1);
        app.tapAt(135);
        // 130 degrees is sector 1 again, which is already coloured; 225 degrees is sector 2.
        app.tapAt(130);
        app.tapAt(225);
        assertEquals("RESULT", RunningApp.mode(night));
        assertEquals(Set.of(1, 2), RunningApp.sectors(night, "greenMesh"));
        // Sector 0 (tapped early) and sector 3 (never tapped) end red; sectors 1 and 2 end green,
        // each once.
        assertEquals(Set.of(0, 3), RunningApp.sectors(night, "redMesh"));
        app.tapMiddle();
        assertEquals("START", RunningApp.mode(night));
        assertEquals(Collections.emptySet(), RunningApp.sectors(night, "greenMesh"));
    }

    @Test
    public void fastestNightsHomeButtonGoesBackToTheMenuDuringARound() {
        app.gsm().push(new FastestNight(app.gsm()));
        app.tapMiddle();
        Texture home = app.gsm().assets.home;
        // 0.9 of each side plus half the texture: the home button's centre when its lower left
        // corner sits there.
        app.tap(Constants.WINDOW_WIDTH * 0.9f + home.getWidth() / 2f, Constants.WINDOW_HEIGHT * 0.9f + home.getHeight() / 2f);
        assertTrue(app.top() instanceof MenuState);
    }

    @Test
    public void testStateFillsATouchedSectorOnce() {
        State test = new TestState(app.gsm());
        app.gsm().push(test);
        app.frames(1);
        assertFalse(app.launcher.isFinishing());
        // 200 and 250 degrees both lie in sector 2, which runs from 180 to 270 degrees.
        app.tapAt(200);
        app.tapAt(250);
        Set<Integer> filled = new TreeSet<>(RunningApp.sectors(test, "greenMesh"));
        filled.addAll(RunningApp.sectors(test, "redMesh"));
        assertEquals(Set.of(2), filled);
        MyMesh green = (MyMesh) RunningApp.field(test, "greenMesh");
        MyMesh red = (MyMesh) RunningApp.field(test, "redMesh");
        // Sector 2 spans the 225 degree corner, so its area is start, corner and end: two
        // triangles, 6 vertices. The second tap added none.
        assertEquals(3 * 2, green.getNumVertices() + red.getNumVertices());
    }

    @Test
    public void meshRefreshWritesScreenPixelsAsClipSpaceTriangles() {
        MyMesh mesh = new MyMesh(Color.RED);
        int width = Constants.WINDOW_WIDTH, height = Constants.WINDOW_HEIGHT;
        mesh.addTriangle(0, 0, width, height, width / 2, height / 2);
        mesh.refresh();
        float[] vertices = new float[mesh.getNumVertices() * 5];
        mesh.getVertices(vertices);
        float red = Color.RED.toFloatBits();
        // Each vertex is x, y in -1..1, the colour's packed float, then x, y as fractions 0..1. So
        // (0, 0) becomes -1, -1, 0, 0 and the middle becomes 0, 0, 0.5, 0.5.
        assertArrayEquals(new float[]{-1, -1, red, 0, 0, 1, 1, red, 1, 1, 0, 0, red, 0.5f, 0.5f}, vertices, 0.01f);
    }
}
