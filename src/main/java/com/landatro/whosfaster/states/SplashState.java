/*
 * Shows the logo, tinted light navy, over the dark gradient background with its alpha taken from
 * timeLine, then replaces itself with MenuState once the timeline yields null or on any touch. The
 * constructor starts loading the banner and interstitial ads.
 */
package com.landatro.whosfaster.states;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.landatro.whosfaster.Constants;
import com.landatro.whosfaster.MyColor;
import com.landatro.whosfaster.TimeLine;

public class SplashState extends State {

    Float alpha = null;
    TimeLine timeLine = new TimeLine(true,"0 0:1 0:1.8 1:3.2 1:4 0:4.5 0");

    public SplashState(GameStateManager gsm) {
        super(gsm);

		gsm.adController.loadBannerAd();
		gsm.adController.loadInterstitialAd();
    }

    @Override
    public void dispose() {

    }

    @Override
    public void update(float dt) {
		timeLine.update(dt);
        // A null value from the timeline marks its end and moves on to the menu.
        alpha = timeLine.getValue();
        if (alpha==null)
            gsm.set(new MenuState(gsm));
    }

	@Override
    public void render (SpriteBatch sb, ShapeRenderer sr) {
		sr.begin(ShapeRenderer.ShapeType.Filled);
		Color c1 = MyColor.NAVY_BLUE_VERYDARK;
		Color c2 = MyColor.NAVY_BLUE_DARK;
		sr.rect(0, 0, Constants.WINDOW_WIDTH, Constants.WINDOW_HEIGHT, c2, c2, c1, c1);
		sr.end();

		Color c = MyColor.NAVY_BLUE_LIGHT;
		Texture logo = gsm.assets.logo;
		sb.begin();
		// Only the tint's alpha changes between frames, so the logo fades in and out.
		sb.setColor(c.r, c.g, c.b, alpha);
		sb.draw(logo, (Constants.WINDOW_WIDTH - logo.getWidth())/2, (Constants.WINDOW_HEIGHT - logo.getHeight())/2);
		sb.end();
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		gsm.set(new MenuState(gsm));
		return true;
	}

}
