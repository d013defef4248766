/*
 * Starts the real AndroidLauncher under Robolectric and drives it as a user would. idle and frames
 * move time by idling the main looper, which advances SystemClock and runs what the app posted.
 * Taps go to the game view with y counted from the bottom, and private fields are read by
 * reflection.
 */
package com.landatro.whosfaster.states;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.landatro.whosfaster.AndroidLauncher;
import com.landatro.whosfaster.Constants;
import com.badlogic.gdx.math.Vector2;
import com.landatro.whosfaster.MyGame;
import com.landatro.whosfaster.MyMesh;
import com.landatro.whosfaster.Useful;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

/**
 * The app as a phone starts it, driven as a user would: taps on the game view, time passing.
 */
class RunningApp {
    static final long FRAME_MILLIS = 16;

    /**
     * setup() takes the activity through create, start and resume, so the views exist from here.
     */
    final ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
    final AndroidLauncher launcher = controller.get();

    RunningApp() {
        // Two frames let callbacks posted during start-up, such as ad loads, arrive before a test
        // looks.
        frames(2);
    }

    private ViewGroup layout() {
        return (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    View gameView() {
        return layout().getChildAt(0);
    }

    View banner() {
        return layout().getChildAt(1);
    }

    MyGame game() {
        return (MyGame) field(launcher, "myGame");
    }

    GameStateManager gsm() {
        return game().gsm;
    }

    State top() {
        return gsm().states.peek();
    }

    void frames(int count) {
        idle(count * FRAME_MILLIS);
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A touch at x, y counted from the bottom left, as the states draw. */
    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // GameStateManager subtracts from WINDOW_HEIGHT again, so the state receives y unchanged.
        gameView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, Constants.WINDOW_HEIGHT - y, 0));
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // The frame lets the app handle both events before the caller checks its state.
        frames(1);
    }

    void tapMiddle() {
        tap(Constants.screenMiddle.x, Constants.screenMiddle.y);
    }

    /** A tap outside the circle at the given angle around the middle, counter-clockwise from the right. */
    void tapAt(double degrees) {
        double radians = Math.toRadians(degrees);
        // Example: 135 degrees gives an offset of about (-56.6, 56.6).
        tap(Constants.screenMiddle.x + 80 * (float) Math.cos(radians), Constants.screenMiddle.y + 80 * (float) Math.sin(radians));
    }

    /** Taps the button whose position the state keeps in the field of that name. */
    void tapButton(String positionField) {
        Vector2 position = (Vector2) field(top(), positionField);
        tap(position.x, position.y);
    }

    /** The app with four players, in the menu once the splash has been tapped away. */
    static RunningApp inMenu() {
        // Set before the app starts, since another test may have changed the static count.
        Constants.PLAYER = 4;
        RunningApp app = new RunningApp();
        app.tapMiddle();
        return app;
    }

    static String mode(State state) {
        return field(state, "mode").toString();
    }

    /** The sectors a state's mesh of that name fills: each triangle is the middle and two points of one sector's edge. */
    static Set<Integer> sectors(State state, String meshField) {
        MyMesh mesh = (MyMesh) field(state, meshField);
        Set<Integer> sectors = new TreeSet<>();
        if (mesh.getNumVertices() == 0) return sectors;
        float[] vertices = new float[mesh.getNumVertices() * 5];
        mesh.getVertices(vertices);
        // A triangle is 3 vertices of 5 floats. Offsets 5, 6 and 10, 11 are the x, y of its second
        // and third vertex, and their midpoint is mapped from -1..1 back to pixels: clip x 0.5
        // becomes 0.75 of WINDOW_WIDTH.
        for (int i = 0; i < vertices.length; i += 15) {
            float x = (vertices[i + 5] + vertices[i + 10]) / 2, y = (vertices[i + 6] + vertices[i + 11]) / 2;
            sectors.add(Useful.findPerson((x + 1) / 2 * Constants.WINDOW_WIDTH, (y + 1) / 2 * Constants.WINDOW_HEIGHT));
        }
        return sectors;
    }

    static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class, so a field inherited from a
            // superclass such as State fails as an AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
