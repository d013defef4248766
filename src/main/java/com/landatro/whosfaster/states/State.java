/*
 * Base of every screen: GameStateManager calls update, render, dispose and the InputAdapter touch
 * methods on the top state only, and gsm lets a state change screens.
 */
package com.landatro.whosfaster.states;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * One screen of the game. GameStateManager hands it the frames and, with y counted from the
 * bottom like everything drawn, the touches.
 */
public abstract class State extends InputAdapter {

    protected GameStateManager gsm;

    public State(GameStateManager gsm) {
        this.gsm = gsm;
    }

    public abstract void update(float dt);

    public abstract void render(SpriteBatch sb, ShapeRenderer sr);

    public abstract void dispose();
}
