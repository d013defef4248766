/*
 * libGDX entry point that owns the sprite batch, shape renderer, camera and viewport and passes
 * each frame to a GameStateManager. create first sizes Constants from the Android screen, then
 * builds the renderers and starts the state stack with a SplashState. render clears the screen,
 * enables alpha blending and lets the state manager update and draw. The ad controller given at
 * construction is handed to the state manager.
 */
package com.landatro.whosfaster;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.landatro.whosfaster.Interfaces.AdController;
import com.landatro.whosfaster.Interfaces.DummyAdsController;
import com.landatro.whosfaster.states.GameStateManager;
import com.landatro.whosfaster.states.SplashState;

public class MyGame extends ApplicationAdapter {

    private SpriteBatch spriteBatch;
    private ShapeRenderer shapeRenderer;
    private OrthographicCamera camera;
    private ExtendViewport viewport;
    public GameStateManager gsm;
    private AdController adController;

    public MyGame(AdController adController) {
        // A null controller is replaced by a DummyAdsController, so the state manager never
        // receives null.
        if(adController != null) {
            this.adController = adController;
        } else {
            this.adController = new DummyAdsController();
        }
    }

    @Override
    public void create() {

        if(Gdx.app.getType() == Application.ApplicationType.Android){
            // On Android the logical size becomes the physical pixel size; on other platforms the
            // defaults remain.
            Constants.setScreenSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }

        this.spriteBatch = new SpriteBatch();
        spriteBatch.enableBlending();
        this.shapeRenderer = new ShapeRenderer();
        camera = new OrthographicCamera();
        // Sized once here from Constants; resize later updates it with the real window size.
        viewport = new ExtendViewport(Constants.WINDOW_WIDTH, Constants.WINDOW_HEIGHT, camera);

        this.gsm = new GameStateManager(adController);
        this.gsm.push(new SplashState(this.gsm));
    }

    @Override
    public void render () {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // Only the shape renderer receives the camera matrix here; the sprite batch keeps its own
        // projection.
        shapeRenderer.setProjectionMatrix(camera.combined);
        // Update runs before render, so each frame draws the state after this time step.
        this.gsm.update(Gdx.graphics.getDeltaTime());
        this.gsm.render(spriteBatch, shapeRenderer);
    }

    @Override
    public void resume() {
        super.resume();
        gsm.resume();
    }

    @Override
    public void dispose() {
        spriteBatch.dispose();
        shapeRenderer.dispose();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // true centres the camera on the new size; Constants take the new size directly, and code
        // that reads them later, such as MyMesh.refresh, uses it.
        viewport.update(width, height, true);
        Constants.WINDOW_WIDTH = width;
        Constants.WINDOW_HEIGHT = height;
    }

}
