/*
 * Keeps the screens on a java.util.Stack and forwards each frame and touch to the top one only;
 * screens below wait unchanged until those above are popped. The constructor makes this object
 * libGDX's input processor. pop and set dispose what they remove. pop also counts returns toward
 * an interstitial, and resetCounter and setCounterHighest let the ad side move that count.
 */
package com.landatro.whosfaster.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.landatro.whosfaster.Assets;
import com.landatro.whosfaster.Constants;
import com.landatro.whosfaster.Interfaces.AdController;

import java.util.Stack;

/**
 * Holds the screens as a stack, the top one being shown, and hands it the touches. Every return
 * to an earlier screen counts towards the next interstitial ad.
 */
public class GameStateManager extends InputAdapter {

    /**
     * After this many returns the interstitial is asked for.
     */
    private static final int COUNTER_HIGHEST = 3;

    public Assets assets;
    public AdController adController;
    Stack<State> states;
    /**
     * Returns since the last reset. From COUNTER_HIGHEST on, every pop asks for the interstitial
     * until resetCounter sets it back to 0.
     */
    private int counter;

    public GameStateManager(AdController adController) {
        this.adController = adController;
        this.assets = new Assets();
        this.states = new Stack<State>();
        this.counter = 0;
        // Replaces any earlier input processor.
        Gdx.input.setInputProcessor(this);
    }

    public void push(State state) {
        states.push(state);
    }

    /**
     * Popping the last state ends the app.
     */
    public void pop() {
        // On an empty stack this throws EmptyStackException.
        states.pop().dispose();
        if (states.isEmpty()) {
            Gdx.app.exit();
            return;
        }
        // Example: returns count 1, 2, 3, and the third asks; unless resetCounter runs, a fourth
        // makes 4 and asks again.
        counter++;
        if (counter >= COUNTER_HIGHEST)
            adController.showInterstitialAd();
    }

    public void set(State state) {
        // Unlike pop, a swap neither counts a return nor exits the app. It needs a state to pop,
        // or it throws.
        states.pop().dispose();
        states.push(state);
    }

    public void update(float dt) {
        if (!states.isEmpty())
            states.peek().update(dt);
    }

    public void render(SpriteBatch sb, ShapeRenderer sr) {
        if (!states.isEmpty())
            states.peek().render(sb, sr);
    }

    /**
     * Textures made from pixmaps are not restored with a lost GL context, so all assets are
     * loaded again.
     */
    public void resume() {
        assets.load();
    }

    public void showBanner() {
        adController.showBannerAd();
    }

    /**
     * An interstitial was shown: count the returns again from 0.
     */
    public void resetCounter() {
        counter = 0;
    }

    /**
     * No interstitial was loaded yet: the next return asks again.
     */
    public void setCounterHighest() {
        counter = COUNTER_HIGHEST;
    }

    // libGDX counts y from the top of the screen, the states from the bottom as they draw.
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // An empty stack gives false. Example: with WINDOW_HEIGHT 800, a touch at the top edge
        // (screenY 0) reaches the state as y 800.
        return !states.isEmpty() && states.peek().touchDown(screenX, Constants.WINDOW_HEIGHT - screenY, pointer, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return !states.isEmpty() && states.peek().touchUp(screenX, Constants.WINDOW_HEIGHT - screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return !states.isEmpty() && states.peek().touchDragged(screenX, Constants.WINDOW_HEIGHT - screenY, pointer);
    }
}
