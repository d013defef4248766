/*
 * Static helpers for the game's geometry, plus time conversion, rounding and a floored modulo. The
 * geometry maps a touch to a player sector and builds the border outline of a sector.
 * getAreaPoints combines getArctans and getBorderPoint to trace a sector out to the screen
 * rectangle. findPerson relies on mod to bring atan2 angles into 0 to 360 before dividing by the
 * sector width that Constants.PLAYER gives.
 */
package com.landatro.whosfaster;

import com.badlogic.gdx.math.Vector2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class Useful {
    /**
     * Works from the offsets of (x, y) to the corner (width, height). a3 falls from 1 at that
     * corner to 0 a full width or height away along either axis. A 0.1·a1·a2 term is subtracted
     * before the 0.6 power is taken, and maxDist uses the width alone.
     */
    public static float getAlphaForGradient(int x, int y, float width, float height){
        float x_1 = width - x;
        float x_2 = Math.abs(x_1);
        float y_1 = height - y;
        float y_2 = Math.abs(y_1);
        double dist = Math.sqrt(x_1*x_1+y_1*y_1);
        // Die maximale Distanz
        double maxDist = width;
        double a1 = Math.pow(((x_2 * y_2)/(height*width)) - 1, 16);
        double a2 = 1 - dist/maxDist;
        double a3 = Math.pow(1 - x_2/width, 0.8) * Math.pow(1 - y_2/height, 0.8);
        return (float) Math.pow(a3 - 0.1 * a1 * a2, 0.6);
    }

    public static int findPerson(float x, float y){
        return findPerson(new Vector2(x, y));
    }

    // Finds out wether a person has clicked the Fastestcircle
    public static int findPerson(Vector2 point){
        // Finds the Index of the Player which has clicked the Fastestcircle
        Vector2 touchPoint = new Vector2(point.x, point.y);
        // The angle is measured around Constants.screenMiddle, so the sector index depends only on
        // the direction from the centre.
        touchPoint = touchPoint.sub(Constants.screenMiddle);
        double angle = Math.toDegrees(Math.atan2(touchPoint.y, touchPoint.x));

        angle = Useful.mod(angle, 360); // zwischen 0 und 360 normieren.
        // With 4 players each sector spans 90 degrees: a touch at 100 degrees gives 1.11, which is
        // truncated to player 1.
        double t = angle/(360.0/Constants.PLAYER);

        return (int) t;
    }

    public static int nanoToMinutes(long nanos){
        return nanoToSeconds(nanos) / 60;
    }

    public static int nanoToSeconds(long nanos){
        // Truncates toward zero: 2.5e9 nanoseconds gives 2. nanoToMinutes divides that
        // whole-second count, so 150e9 nanoseconds gives 2.
        return (int) (nanos / 1E09);
    }

    // Number of places behind the "," that gets saved
    public static double round(double d, int places){
        double r = 0;
        try{
            // A negative places throws inside the try, and the catch returns the initial 0. The
            // same happens for a NaN or infinite d, which the BigDecimal constructor rejects.
            if(places < 0)throw new IllegalArgumentException();

            BigDecimal bd = new BigDecimal(d);
            // HALF_UP rounds ties away from zero, so round(1.25, 1) gives 1.3.
            r = bd.setScale(places, RoundingMode.HALF_UP).doubleValue();
        } catch (Exception e){

        }
        return r;
    }

    public static ArrayList<Double> getArctans(int width, int height){
        // For positive sizes this lies between 0 and 90 degrees. The four values added below are
        // the directions from the centre to the rectangle's corners, in ascending order; a square
        // gives 45, 135, 225 and 315.
        double largestArctan = Math.toDegrees(Math.atan2(height, width)); // 180 Grad = PI
        // Hinzufügen der Arctans
        ArrayList<Double> arctans = new ArrayList<Double>();
        arctans.add(largestArctan);
        arctans.add(180 - largestArctan);
        arctans.add(180 + largestArctan);
        arctans.add(360 - largestArctan);

        return arctans;
    }
    /*
        Die Punkten für die Dreiecke, die diesen Bereich ausfüllen.

        Daraus entstehen viele Dreiecke die gleich angeordnet sind. Nämlich so:
        1:  .<-- -->.
        2:  ^........|
        3:  |        |
        4:  ^........|
        5:  .---> <---.
     */
    public static ArrayList<Vector2> getAreaPoints(int width, int height, double startAngle, double endAngle){
        // Builds a fan of directions: the start, every corner direction strictly inside the range,
        // then the end. Keeping the corners means consecutive points form triangles with the
        // centre that follow the edge bends. For a 100×100 area from 0 to 90 degrees the points
        // are (100,50), (100,100) and (50,100).
        ArrayList<Double> angles = new ArrayList<Double>();
        angles.add(startAngle);

        ArrayList<Double> arctans = getArctans(width, height);

        // Only the corner angles strictly between start and end; arctans are ascending
        for(double angle : arctans){
            if (angle <= startAngle)continue;
            if(angle >= endAngle)break;
            angles.add(angle);
        }

        angles.add(endAngle);

        ArrayList<Vector2> points = new ArrayList<Vector2>();
        for(double angle : angles){
            points.add(getBorderPoint(width, height, angle));
        }

        return points;
    }

    public static Vector2 getBorderPoint(int width, int height, double degrees){
        double radians = Math.toRadians(degrees);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double x, y;
        // Chooses the edge that the ray from the centre meets: the top or bottom edge when
        // width·|sin| is at least height·|cos|, otherwise a side. For 100×200 at 0 degrees the
        // side branch gives (100,100); at 90 degrees the top branch gives about (50,200).
        if(!(width*Math.abs(sin) < height*Math.abs(cos))){ // then oberer oder unterer
            y = Math.signum(sin)*height/2;
            x = 1/Math.tan(radians) * Math.signum(sin) * height / 2;
        }else{
            x = Math.signum(cos)*width/2;
            y = Math.tan(radians) * Math.signum(cos) * width / 2;
        }

        // Offsets are relative to the centre, so half the size is added back; the integer width/2
        // truncates for odd widths.
        return new Vector2(width/2 + (float) x, height/2f + (float) y);
    }

    public static double mod(double a, double b){
        // Floored modulo: for positive b the result lies in [0, b) even when a is negative, e.g.
        // mod(-30, 360) = (-30 + 360) % 360 = 330.
        return ((a % b) + b) % b;
    }
}
