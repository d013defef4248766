/*
 * JUnit checks of TimeLine, Useful's geometry and number helpers, MyColor and
 * Constants.setScreenSize. Constants is static and shared, so each test starts on a 100 by 200
 * screen with four players, and the size is put back afterwards for other test classes.
 */
package com.landatro.whosfaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rules the screens rest on: the splash's timeline, the sector geometry, the colours.
 */
public class RulesTest {

    @Before
    public void screen() {
        Constants.setScreenSize(100, 200);
        Constants.PLAYER = 4;
    }

    @After
    public void defaults() {
        Constants.setScreenSize(500, 888);
    }

    @Test
    public void timeLineInterpolatesBetweenEventsAndEndsWithNull() {
        // The expected values fit time and value pairs: 10 at 0 s, 20 at 2 s, 0 at 4 s. At 1.5 s
        // that gives 10 + 10 * 1.5 / 2 = 17.5, at 2.5 s it gives 20 - 20 * 0.5 / 2 = 15, and past
        // 4 s it gives null.
        TimeLine timeLine = new TimeLine(true, "0 10:2 20:4 0");
        assertEquals(10f, timeLine.getValue(), 0.001f);
        timeLine.update(1.5f);
        assertEquals(17.5f, timeLine.getValue(), 0.001f);
        timeLine.update(1f);
        assertEquals(15f, timeLine.getValue(), 0.001f);
        timeLine.update(1.6f);
        assertNull(timeLine.getValue());
    }

    @Test
    public void timeLineHoldsTheFirstValueUpToTheFirstEventsTime() {
        TimeLine timeLine = new TimeLine(true, "0 0:1 1");
        timeLine.update(0f);
        assertEquals(0f, timeLine.getValue(), 0.001f);
    }

    @Test
    public void findPersonTakesTheSectorByAngleAroundTheMiddle() {
        // From the middle (50, 100), four players give 90 degree sectors: (90, 110) lies at about
        // 14 degrees, (40, 130) at 108 and (10, 90) at 194. Three players give 120 degree sectors,
        // and (10, 110) at 166 is sector 1.
        assertEquals(0, Useful.findPerson(90, 110));
        assertEquals(1, Useful.findPerson(40, 130));
        assertEquals(2, Useful.findPerson(10, 90));
        // Below the middle: atan2 is negative and folds to 270..360.
        assertEquals(3, Useful.findPerson(60, 10));
        Constants.PLAYER = 3;
        assertEquals(1, Useful.findPerson(10, 110));
    }

    @Test
    public void borderPointsLandOnTheScreenEdgeCornersIncluded() {
        // The middle is half the given size. At 180 - atan(0.5) degrees the ray rises 25 over the
        // 50 to the left edge, giving (0, 125). At 270 + atan(0.25) it moves 25 right over the 100
        // down, giving (75, 0).
        assertEquals(new Vector2(100, 100), Useful.getBorderPoint(100, 200, 0));
        assertVector(50, 200, Useful.getBorderPoint(100, 200, 90));
        assertVector(0, 0, Useful.getBorderPoint(100, 100, 225));
        assertVector(0, 125, Useful.getBorderPoint(100, 200, 180 - Math.toDegrees(Math.atan(0.5))));
        assertVector(75, 0, Useful.getBorderPoint(100, 200, 270 + Math.toDegrees(Math.atan(0.25))));
    }

    @Test
    public void areaPointsAreStartCornersStrictlyBetweenAndEnd() {
        // Middle (50, 50): start (100, 50), then the corners at 45 and 135 degrees, then the end
        // (0, 50).
        ArrayList<Vector2> points = Useful.getAreaPoints(100, 100, 0, 180);
        assertEquals(4, points.size());
        assertVector(100, 50, points.get(0));
        assertVector(100, 100, points.get(1));
        assertVector(0, 100, points.get(2));
        assertVector(0, 50, points.get(3));
        // A bound on a corner is not repeated as a corner.
        assertEquals(2, Useful.getAreaPoints(100, 100, 45, 90).size());
        assertEquals(Arrays.asList(45.0, 135.0, 225.0, 315.0), Useful.getArctans(100, 100));
    }

    @Test
    public void numberHelpersFoldRoundAndTruncate() {
        assertEquals(270, Useful.mod(-90, 360), 0);
        assertEquals(10, Useful.mod(370, 360), 0);
        // Halves round up: 2.45 gives 2.5 and 2.5 gives 3. With -1 places it rounds to tens, so
        // 2.5 gives 0.
        assertEquals(2.5, Useful.round(2.45, 1), 0);
        assertEquals(3, Useful.round(2.5, 0), 0);
        assertEquals(0, Useful.round(2.5, -1), 0);
        // Both truncate: 2 999 999 999 ns gives 2 s, and 119.9 s gives 1 minute.
        assertEquals(2, Useful.nanoToSeconds(2_999_999_999L));
        assertEquals(1, Useful.nanoToMinutes(119_900_000_000L));
    }

    @Test
    public void coloursReadAlphaFirstAndGiveTheirRgbNumber() {
        // Eight digits are read as alpha, red, green, blue; getInt gives red, green and blue
        // without alpha.
        Color color = MyColor.hexToColor("#80102030");
        assertEquals(0x80 / 255f, color.a, 0.001f);
        assertEquals(0x10 / 255f, color.r, 0.001f);
        assertEquals(0x30 / 255f, color.b, 0.001f);
        assertEquals(0xebeff0, MyColor.getInt(MyColor.WHITE_LIGHT));
        assertEquals(0x123456, MyColor.getInt(MyColor.hexToColor("#ff123456")));
    }

    @Test
    public void screenSizeMovesTheMiddle() {
        Constants.setScreenSize(300, 401);
        // The half is whole: a height of 401 gives 200, not 200.5.
        assertEquals(new Vector2(150, 200), Constants.screenMiddle);
    }

    private static void assertVector(float x, float y, Vector2 actual) {
        assertEquals(x, actual.x, 0.01f);
        assertEquals(y, actual.y, 0.01f);
    }
}
