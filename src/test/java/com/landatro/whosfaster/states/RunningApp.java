package com.landatro.whosfaster.states;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.landatro.whosfaster.AndroidLauncher;
import com.landatro.whosfaster.Constants;
import com.landatro.whosfaster.MyGame;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The app as a phone starts it, driven as a user would: taps on the game view, time passing.
 */
class RunningApp {
    static final long FRAME_MILLIS = 16;

    final ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
    final AndroidLauncher launcher = controller.get();

    RunningApp() {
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
        gameView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, Constants.WINDOW_HEIGHT - y, 0));
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    void tapMiddle() {
        tap(Constants.screenMiddle.x, Constants.screenMiddle.y);
    }

    /** The menu, once the splash has been tapped away. */
    void toMenu() {
        tapMiddle();
    }

    static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
