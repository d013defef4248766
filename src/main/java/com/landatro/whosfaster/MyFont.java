/*
 * Wraps a BitmapFont to draw text at a requested pixel height and anchor. The constructor measures
 * the sample "Text" at the font's starting scale; each draw divides the wanted height by that
 * measure to get a scale, lays out the text and offsets it so x is the horizontal centre. Colour
 * and scale are set on the shared BitmapFont and remain set after each call.
 */
package com.landatro.whosfaster;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MyFont {
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_TOP = 1;
    public static final int ALIGN_BOTTOM = 2;

    public BitmapFont bitmapFont;
    public Color fontColor;
    public GlyphLayout fontGlyph;
    public String fontText;
    public float fontHeight;
    /**
     * Height of "Text" at the font's initial scale, the divisor for every later scale.
     */
    public float initHeight;

    public MyFont(BitmapFont bitmapFont) {
        this.bitmapFont = bitmapFont;
        this.fontColor = bitmapFont.getColor();
        this.fontGlyph = new GlyphLayout();
        this.fontGlyph.setText(this.bitmapFont, "Text");
        this.fontHeight = fontGlyph.height;
        initHeight = fontGlyph.height;
    }

    public void dispose() {
        this.bitmapFont.dispose();
    }

    public void draw(SpriteBatch sb, String text, float x, float y, float height) {
        draw(sb, text, MyColor.WHITE_LIGHT, x, y, height, ALIGN_CENTER);
    }

    public void draw(SpriteBatch sb, String text, Color color, float x, float y, float height) {
        draw(sb, text, color, x, y, height, ALIGN_CENTER);
    }

    /**
     * Like the seven-argument draw, but the alpha argument overrides the colour's own alpha.
     */
    public void drawWithAlpha(SpriteBatch sb, String text, Color color, float alpha, float x, float y, float height, int align) {
        bitmapFont.setColor(color.r, color.g, color.b, alpha);
        // For example initHeight 20 and height 50 give scale 2.5.
        float newScale = height/initHeight;
        this.bitmapFont.getData().setScale(newScale);
        // A fresh layout per call, so the fontGlyph field is never touched by drawing.
        GlyphLayout gL = new GlyphLayout();
        gL.setText(bitmapFont, text);
        float xDis = 0;
        float yDis = 0;
        switch(align) {
            case ALIGN_CENTER:
                xDis = -gL.width/2;
                // libGDX draws text downward from y, so adding half the height centres it on y;
                // with ALIGN_TOP the text's bottom sits at y and with ALIGN_BOTTOM its top does.
                // Any other align value leaves both offsets at zero, so the text starts at x.
                yDis = gL.height/2;
                break;
            case ALIGN_TOP:
                xDis = -gL.width/2;
                yDis = gL.height;
                break;
            case ALIGN_BOTTOM:
                xDis = -gL.width/2;
                break;
        }
        bitmapFont.draw(sb, gL, x+xDis, y+yDis);
    }

    /**
     * Both shorter overloads route here with ALIGN_CENTER; the colour's own alpha is used.
     */
    public void draw(SpriteBatch sb, String text, Color color, float x, float y, float height, int align) {
        bitmapFont.setColor(color);
        float newScale = height/initHeight;
        this.bitmapFont.getData().setScale(newScale);
        GlyphLayout gL = new GlyphLayout();
        gL.setText(bitmapFont, text);
        float xDis = 0;
        float yDis = 0;
        switch(align) {
            case ALIGN_CENTER:
                xDis = -gL.width/2;
                yDis = gL.height/2;
                break;
            case ALIGN_TOP:
                xDis = -gL.width/2;
                yDis = gL.height;
                break;
            case ALIGN_BOTTOM:
                xDis = -gL.width/2;
                break;
        }
        bitmapFont.draw(sb, gL, x+xDis, y+yDis);
    }
}
