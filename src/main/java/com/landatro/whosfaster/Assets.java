/*
 * Loads all textures and the bitmap font once at construction, scaling images on the CPU to sizes
 * derived from Constants.WINDOW_WIDTH and WINDOW_HEIGHT, so the screen size must be settled before
 * an Assets is built. Each image goes from file to Pixmap, is resized by scalePixmap, turned into
 * a Texture and the Pixmap disposed; the font is wrapped in MyFont.
 */
package com.landatro.whosfaster;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {

    public MyFont openSans = null;
    public Texture gradient = null;
    public Texture logo;
    public Texture home = null;
    public Texture close;
    public Texture information;
    public Texture onlyFastestInfo;
    public Texture menuInfo;

    public Assets() {
        load();
    }

    public void load() {
        initTextures();
        initFonts();
    }

    /**
     * Keeps aspect ratio: a 900x300 image with endWidth 300 gives ratio 3 and a 300x100 texture.
     */
    private Texture loadAndScale(String path, float endWidth) {
        Pixmap pix = new Pixmap(Gdx.files.internal(path));
        float ratio = pix.getWidth()/endWidth;
        pix = scalePixmap(pix, (int)(pix.getWidth()/ratio), (int)(pix.getHeight()/ratio));
        Texture tex = new Texture(pix);
        pix.dispose();
        return tex;
    }

    public void initTextures() {
        Pixmap pixmap = new Pixmap(Gdx.files.internal("gradient.png"));
        // The background is stretched to the whole window without keeping its aspect ratio.
        pixmap = scalePixmap(pixmap, Constants.WINDOW_WIDTH, Constants.WINDOW_HEIGHT);
        this.gradient = new Texture(pixmap);
        pixmap.dispose();
        logo = loadAndScale("logo.png", Constants.WINDOW_WIDTH/1.5f);
        home = loadAndScale("house.png", Constants.WINDOW_WIDTH/9);
        close = loadAndScale("close.png", Constants.WINDOW_WIDTH/9);
        information = loadAndScale("information.png", Constants.WINDOW_WIDTH/9);
        onlyFastestInfo = loadAndScale("onlyFastestInfo.png", Constants.WINDOW_WIDTH * 0.85f);
        menuInfo = loadAndScale("menuInfo.png", Constants.WINDOW_WIDTH * 0.85f);

    }

    private void initFonts() {
        // Mipmaps are generated so the MipMapLinearNearest minification filter has levels to
        // sample when text is drawn small.
        Texture openSansTexture = new Texture(Gdx.files.internal("fonts/OpenSansBold.png"), true);
        openSansTexture.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Linear);
        BitmapFont openSansFont = new BitmapFont(Gdx.files.internal("fonts/OpenSansBold.fnt"), new TextureRegion(openSansTexture), false);
        this.openSans = new MyFont(openSansFont);
    }

    /**
     * Draws the whole old pixmap into a new one of the target size with bilinear filtering. It
     * disposes oldPixmap, so callers must use only the returned pixmap afterwards, as the callers
     * above do by reassigning.
     */
    public static Pixmap scalePixmap(final Pixmap oldPixmap, final int width, final int height) {
        Pixmap newPixmap = new Pixmap(width, height, oldPixmap.getFormat());
        newPixmap.setFilter(Pixmap.Filter.BiLinear);
        newPixmap.drawPixmap(oldPixmap, 0, 0, oldPixmap.getWidth(), oldPixmap.getHeight(), 0, 0, newPixmap.getWidth(), newPixmap.getHeight());
        oldPixmap.dispose();
        return newPixmap;
    }

}
