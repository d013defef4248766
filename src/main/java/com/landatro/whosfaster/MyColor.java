/*
 * Defines the game's palette as libGDX colors parsed from #AARRGGBB strings, with helpers
 * converting between 0–255 channels, hex strings and packed ints.
 */
package com.landatro.whosfaster;

import com.badlogic.gdx.graphics.Color;

public class MyColor {

    public static final Color BLACK_LIGHT = hexToColor("#ff2b2b2b");
    public static final Color BLACK_DARK = hexToColor("#ff262626");
    public static final Color WHITE_LIGHT = hexToColor("#ffebeff0");
    public static final Color WHITE_DARK = hexToColor("#ffbcc2c6");
    public static final Color NAVY_BLUE_VERYDARK = hexToColor("#FF0F151C");
    public static final Color NAVY_BLUE_DARK = hexToColor("#ff162029");
    public static final Color NAVY_BLUE_LIGHT = hexToColor("#ff34495e");
    public static final Color BLUE_LIGHT = hexToColor("#ff5065a0");
    public static final Color BLUE_DARK = hexToColor("#ff394c80");
    public static final Color GREEN_LIGHT = hexToColor("#ff2ecb71");
    public static final Color GREEN_DARK = hexToColor("#ff27ad60");
    public static final Color GREEN_VERYDARK = hexToColor("#FF218F50");
    public static final Color RED_LIGHT = hexToColor("#ffe64c3c");
    public static final Color RED_DARK = hexToColor("#ffbf392b");
    public static final Color RED_VERYDARK = hexToColor("#FF9C2F23");
    public static final Color SKY_BLUE_LIGHT = hexToColor("#ff3497da");
    public static final Color SKY_BLUE_DARK = hexToColor("#ff297fb8");
    public static final Color SKY_BLUE_VERYDARK = hexToColor("#FF216796");
    public static final Color TEAL_LIGHT = hexToColor("#ff3a6f80");
    public static final Color TEAL_DARK = hexToColor("#ff356272");
    public static final Color TEAL_VERYDARK = hexToColor("#FF284B57");


    /**
     * Each 0–255 channel is divided by 255 to get libGDX's 0–1 floats; for example 128 becomes
     * about 0.502.
     */
    public static Color rgbaToColor(int r, int g, int b, int a)
    {
        return new Color(r / 255f, g / 255f, b / 255f, a / 255f);
    }

    /**
     * Expects '#' and eight hex digits with alpha first; "#80ff0000" gives a=128, r=255, g=0, b=0.
     * Shorter strings throw from substring and non-hex digits from Integer.valueOf.
     */
    public static Color hexToColor(String hex)
    {
        int a = Integer.valueOf(hex.substring(1, 3), 16);
        int r = Integer.valueOf(hex.substring(3, 5), 16);
        int g = Integer.valueOf(hex.substring(5, 7), 16);
        int b = Integer.valueOf(hex.substring(7, 9), 16);
        return rgbaToColor(r, g, b, a);
    }

    /**
     * libGDX's Color.toString gives eight hex digits with alpha last. The last two are cut off,
     * and the rest is parsed as a hex number, RRGGBB.
     */
    public static int getInt(Color color) {
        String colString = color.toString();
        String reducedColString = colString.substring(0, colString.length()-2);
        // The trimmed string is printed to standard error on every call.
        System.err.println(reducedColString);
        // Six hex digits are at most 0xFFFFFF, so the result always fits an int and carries no
        // alpha.
        return Integer.valueOf(reducedColString, 16);
    }
}
