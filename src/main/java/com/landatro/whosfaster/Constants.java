/*
 * Holds global, mutable game settings: window size, its midpoint, frame rate, player count and
 * language. Defaults give a 500x888 portrait window with midpoint (250, 444); setScreenSize
 * replaces size and midpoint together.
 */
package com.landatro.whosfaster;

import com.badlogic.gdx.math.Vector2;

public class Constants {

    public static final String TITLE = "Whos Faster";
    public static int WINDOW_WIDTH = 500;
    public static int WINDOW_HEIGHT = (int)(WINDOW_WIDTH * 16 / 9.0f);
    public static Vector2 screenMiddle = new Vector2(WINDOW_WIDTH/2, WINDOW_HEIGHT/2);
    public static final int FPS = 20;
    public static int PLAYER = 4;
    public static String LANGUAGE;

    public static void setScreenSize(int width, int height) {
        WINDOW_WIDTH = width;
        WINDOW_HEIGHT = height;
        // Integer division, so an odd width or height rounds the midpoint down.
        screenMiddle = new Vector2(WINDOW_WIDTH/2, WINDOW_HEIGHT/2);
    }
}
