/*
 * Draws the start menu: a central start button, a ring of dots showing the player count, and close
 * and info buttons. An info overlay replaces the info button while it is open. Touch handling is
 * ordered: an open overlay swallows the next tap, then close pops this state, info opens the
 * overlay, and the circle arms buttonPressed. Any other tap cycles the shared Constants.PLAYER
 * count from 1 to 8. buttonPressed ties the three touch callbacks together: pressing the circle
 * sets it, dragging out clears it, and releasing inside pushes OnlyFastest.
 */
package com.landatro.whosfaster.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.landatro.whosfaster.Constants;
import com.landatro.whosfaster.MyColor;

class MenuState extends State {

    /**
     * Centres of the close and info buttons; the textures are drawn centred on these points and
     * hit-tested within width/9 of them.
     */
    private Vector2 closePos;
    private Vector2 informationPos;

    private boolean showInfo;

    private boolean buttonPressed;

    MenuState(GameStateManager gsm) {
        super(gsm);

        this.buttonPressed = false;

        this.showInfo = false;

        // Close sits near the top-right corner, 0.7 of its texture size in from each edge; info
        // mirrors it on the left at the same height.
        closePos = new Vector2(Constants.WINDOW_WIDTH - gsm.assets.close.getWidth()*0.7f, Constants.WINDOW_HEIGHT - gsm.assets.close.getHeight()*0.7f);
        informationPos = new Vector2(gsm.assets.information.getWidth()*0.7f , closePos.y);
    }

    @Override
    public void update(float dt) {

    }

    private void drawBackground(ShapeRenderer sr){
        sr.begin(ShapeRenderer.ShapeType.Filled);
        Color c1 = MyColor.NAVY_BLUE_VERYDARK;
        Color c2 = MyColor.NAVY_BLUE_DARK;
        sr.rect(0, 0, Constants.WINDOW_WIDTH, Constants.WINDOW_HEIGHT, c2, c2, c1, c1);
        sr.end();
    }

    private void drawPlayer(ShapeRenderer sr){
        sr.begin(ShapeRenderer.ShapeType.Filled);
        sr.setColor(MyColor.WHITE_LIGHT);
        int size = Constants.WINDOW_WIDTH/20;
        for(int i=0; i<Constants.PLAYER; i++) {
            double angle = 90 + i*360.0/Constants.PLAYER;
            angle = Math.toRadians(angle);
            // The dots sit on a ring of radius width/4. The y position subtracts the sine, so the
            // first dot, at 90 degrees, lands at middle.y minus width/4.
            int xpos = (int) (Constants.screenMiddle.x + Math.cos(angle)*Constants.WINDOW_WIDTH/4.0);
            int ypos = (int) (Constants.screenMiddle.y - Math.sin(angle)*Constants.WINDOW_WIDTH/4.0);

            // Dots shrink linearly to half size: at width 1080 and 3 players the radii are 54,
            // 40.5 and 27. The max(1, …) prevents a division by zero when there is a single
            // player.
            float dsize = size - 0.5f*size/(Math.max(1, Constants.PLAYER-1))*i;
            int smoothness = (int) (dsize*6.82/8);
            sr.circle(xpos, ypos, dsize, smoothness);
        }
        sr.end();
    }

    private void drawCircle(ShapeRenderer sr){
        sr.begin(ShapeRenderer.ShapeType.Filled);

        // Draw bright outer circle
        int size = Constants.WINDOW_WIDTH/6;
        int smoothness = (int) (size*6.82/8);

        sr.setColor(MyColor.WHITE_LIGHT);
        sr.circle(Constants.screenMiddle.x, Constants.screenMiddle.y, size, smoothness );

        // Draw thin inner circle
        size = Constants.WINDOW_WIDTH/6 - Constants.WINDOW_WIDTH/54;
        smoothness = (int) (size*6.82/8);
        // The inner circle darkens while the press is held and returns to light navy when the
        // press is released or cancelled.
        sr.setColor(buttonPressed ? MyColor.NAVY_BLUE_DARK : MyColor.NAVY_BLUE_LIGHT);
        sr.circle(Constants.screenMiddle.x, Constants.screenMiddle.y, size, smoothness);

        sr.end();
    }

    private void drawButtons(SpriteBatch sb, ShapeRenderer sr){
        Texture closeTexture = gsm.assets.close;

        // Draw the close Button
        sb.begin();
        sb.setColor(MyColor.WHITE_LIGHT);
        sb.draw(closeTexture, closePos.x - closeTexture.getWidth()/2, closePos.y - closeTexture.getHeight()/2);
        if(showInfo) {
            // Draw the Story
            sb.end();
            // The batch is ended before the ShapeRenderer begins because libGDX lets only one of
            // them draw at a time. Blending is enabled so the half-transparent rect dims the scene
            // instead of covering it.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            sr.begin(ShapeRenderer.ShapeType.Filled);
            Color c = MyColor.NAVY_BLUE_VERYDARK;
            sr.setColor(c.r, c.g, c.b, 0.5f);
            sr.rect(0, 0, Constants.WINDOW_WIDTH, Constants.WINDOW_HEIGHT);
            sr.end();
            sb.begin();
            sb.setColor(Color.WHITE);
            Texture informationText = gsm.assets.menuInfo;
            // The inset is 7.5% of the width from the left and top edges; at width 1080 that is 81
            // pixels.
            float versatz = Constants.WINDOW_WIDTH * 0.15f / 2;
            sb.draw(informationText, versatz, Constants.WINDOW_HEIGHT - versatz - informationText.getHeight());
        }else{
            // Draw the Information-Sign Button
            sb.setColor(MyColor.WHITE_LIGHT);
            Texture information = gsm.assets.information;
            sb.draw(information, informationPos.x - information.getWidth()/2, informationPos.y - information.getHeight()/2);
        }
        sb.end();
    }

    @Override
    public void render(SpriteBatch sb, ShapeRenderer sr) {
        drawBackground(sr);
        drawPlayer(sr);
        drawCircle(sr);
        drawButtons(sb, sr);
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        Vector2 touch = new Vector2(x, y);

        // Test Interaction
        if(showInfo){
            // While the overlay is open, any tap only closes it, so the buttons under it are not
            // triggered.
            showInfo = false;
        }else if(touch.dst(closePos) <= (Constants.WINDOW_WIDTH/9)){
            gsm.pop();
        }else if(touch.dst(informationPos) <= (Constants.WINDOW_WIDTH/9)){
            showInfo = true;
        }else if(touch.dst(Constants.screenMiddle) < (Constants.WINDOW_WIDTH/6)){
            this.buttonPressed = true;
        }else{
            // Wraps 8 back to 1. Constants.PLAYER is static, so the new count is what later states
            // read.
            Constants.PLAYER++;
            if(Constants.PLAYER > 8) Constants.PLAYER = 1;
        }
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        Vector2 touch = new Vector2(x, y);

        // The game starts only if the press began inside the circle and the release is inside too.
        if(touch.dst(Constants.screenMiddle) < (Constants.WINDOW_WIDTH/6) && buttonPressed){
            buttonPressed = false;
            gsm.push(new OnlyFastest(gsm));
        }
        return true;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        Vector2 touch = new Vector2(x, y);

        // Dragging beyond the circle cancels the press, so the later release starts nothing.
        if(touch.dst(Constants.screenMiddle) > (Constants.WINDOW_WIDTH/6) && buttonPressed){
            buttonPressed = false;
        }

        return false;
    }

    @Override
    public void dispose() {

    }
}
