/*
 * Runs one round of a reaction game around a central circle. Tapping the circle arms a random
 * countdown, and when it runs out the phone vibrates and the round is live. Each player taps in
 * their own screen sector; taps after the countdown colour that sector green, earlier taps red,
 * and only a sector's first tap counts. Mode goes from START to COUNTDOWN, to GAME when countdown
 * expires, and to RESULT once enough players have tapped. Tapping the circle in RESULT returns to
 * START with cleared meshes and player states.
 */
package com.landatro.whosfaster.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.landatro.whosfaster.Constants;
import com.landatro.whosfaster.MyColor;
import com.landatro.whosfaster.MyMesh;
import com.landatro.whosfaster.Useful;

import java.util.ArrayList;
import java.util.Random;

public class FastestNight extends State {

    /* INSTANCE VARIABLES */
    private ArrayList<Vector2> borderPoints;

    private Random random = new Random();

    private Mode mode;

    /* MESHES */
    private MyMesh redMesh; // Der Mesh für den roten Bereich
    private MyMesh greenMesh; // Der Mesh für den grünen Bereich

    /**
     * One flag per player, set on that player's first tap of the round; its length is
     * Constants.PLAYER as read when the round started.
     */
    private boolean[] playerStates;

    private Texture texture;
    /* The countdown till circle. */
    private double countdown;

    private ShaderProgram shader;
    /* KONSTRUKTOR */
    public FastestNight(GameStateManager gsm){
        super(gsm);

        texture = gsm.assets.gradient;
        // The shader is loaded once for this state and released in dispose.
        shader = new ShaderProgram(Gdx.files.internal("shader.vert"), Gdx.files.internal("shader.frag"));

        initBorderPoints();
        // gotoStart creates the meshes, which render and dispose use, so it must run before
        // either.
        gotoStart();
    }

    /* Initializes the PointsArrayList. */
    private void initBorderPoints(){
        borderPoints = new ArrayList<>();
        final int width = Constants.WINDOW_WIDTH;
        final int height = Constants.WINDOW_HEIGHT;
        // A single player gets no dividing lines. Otherwise there is one border point per sector
        // boundary, starting at 0 degrees: 4 players give 0, 90, 180 and 270.
        if(!(Constants.PLAYER == 1)) {
            for (double angle = 0; angle < 360; angle += 360.0 / Constants.PLAYER) {
                borderPoints.add(Useful.getBorderPoint(width, height, angle));
            }
        }
    }

    /* Clears the PlayerStates. */
    private void clearPlayerStates(){
        playerStates = new boolean[Constants.PLAYER];
        for(int i=0; i<playerStates.length; i++){
            playerStates[i] = false;
        }
    }

    /* Creates the meshes for the background gradients. */
    private void createMeshes(){
        // New meshes drop the previous round's areas; the old ones are released first.
        if(greenMesh != null){
            // greenMesh and redMesh are always created together, so checking one covers both.
            greenMesh.dispose();
            redMesh.dispose();
        }
        greenMesh = new MyMesh(MyColor.GREEN_LIGHT);
        redMesh = new MyMesh(MyColor.RED_LIGHT);
    }

    /* Goes to "start" Mode. */
    private void gotoStart(){
        mode = Mode.START;
        clearPlayerStates();
        createMeshes();
    }

    /* Goes to "countdown" Mode. */
    private void gotoCountdown(){
        mode = Mode.COUNTDOWN;
        // Random wait of at least 1 and under 6 seconds, drained by update.
        countdown = 1 + random.nextDouble()*5;
    }

    /* Goes to "game" Mode. */
    private void gotoGame(){
        mode = Mode.GAME;
        // countdown is reset to 0 here, and update keeps subtracting from it. It therefore stays
        // at or below 0 for the rest of the round, which changeState reads as a win.
        countdown = 0;
        Gdx.input.vibrate(150);
    }

    /* Goes to "result" Mode. */
    private void gotoResult(){
        mode = Mode.RESULT;
    }

    /* Adds an area to the background which shows, wether the Player clicked / player won / player lost. */
    private void addArea(int playerClicked, boolean win){
        MyMesh mesh;
        if(win)mesh = greenMesh;
        else mesh = redMesh;

        double anglePerPerson = 360.0/Constants.PLAYER;
        // Player k's sector spans k·360/N to (k+1)·360/N degrees, the same division findPerson
        // uses to map touches back to players.
        ArrayList<Vector2> points = Useful.getAreaPoints(Constants.WINDOW_WIDTH, Constants.WINDOW_HEIGHT, playerClicked*anglePerPerson, (playerClicked + 1)*anglePerPerson);
        for (int i = 0; i < points.size()-1; i++) {
            // Each pair of consecutive border points forms a triangle with the centre, filling the
            // sector out to the screen edge.
            mesh.addTriangle(Constants.screenMiddle, points.get(i), points.get(i + 1));
        }
        mesh.refresh();
    }


    // Finds out wether a person has clicked the Fastestcircle
    private int findPerson(Vector2 point){
        // Finds the Index of the Player which has clicked the Fastestcircle
        Vector2 touchPoint = new Vector2(point.x, point.y);
        touchPoint = touchPoint.sub(Constants.screenMiddle);
        double angle = Math.toDegrees(Math.atan2(touchPoint.y, touchPoint.x));

        angle = Useful.mod(angle, 360); // zwischen 0 und 360 normieren.
        // Same mapping as Useful.findPerson: the angle around the centre divided by the sector
        // width.
        double t = angle/(360.0/Constants.PLAYER);

        return (int) t;
    }

    /* Changes a State when a Player has clicked somewhere. All visuals are taken care of here. */
    private void changeState(Vector2 screenPosition){
        int playerClicked = findPerson(screenPosition);
        // Only each player's first tap counts; further taps in the same sector are ignored.
        if(!(playerStates[playerClicked])) {
            playerStates[playerClicked] = true;
            // A tap wins only once the countdown has run out; a tap during COUNTDOWN, while
            // countdown is still positive, paints the sector red.
            boolean win = countdown <= 0;
            addArea(playerClicked, win);

            int clickedCount = 0;
            for(boolean check : playerStates){
                if(check)clickedCount++;
            }
            // With one player the first tap ends the round.
            if(Constants.PLAYER == 1)gotoResult();
            else if(clickedCount == (Constants.PLAYER - 1)){
                int last = 0;
                for(int i=0; i<playerStates.length; i++){
                    if(!playerStates[i]){
                        last = i;
                        break;
                    }
                }
                // Füll das letzte Feld.
                boolean winlast = countdown > 0;
                addArea(last, winlast);
                gotoResult();
                return;
            }
        }
    }

    @Override
    public void dispose() {
        // Both meshes exist from the constructor on, so they can be disposed without null checks.
        shader.dispose();
        greenMesh.dispose();
        redMesh.dispose();
    }


    @Override
    public void update(float dt){
        // This runs in every mode, but only COUNTDOWN acts on the value. gotoCountdown overwrites
        // it, so any drift during START or RESULT has no effect.
        countdown -= dt;

        if(countdown <= 0 && mode == Mode.COUNTDOWN)gotoGame();
    }


    /* DRAWS */
    // The Background
    private void drawBackground(ShapeRenderer sr){
        sr.begin(ShapeRenderer.ShapeType.Filled);

        Color c1 = MyColor.NAVY_BLUE_VERYDARK;
        Color c2 = MyColor.NAVY_BLUE_DARK;
        // libGDX takes corner colours in the order bottom-left, bottom-right, top-right, top-left.
        // The bottom edge therefore gets NAVY_BLUE_DARK and the top edge NAVY_BLUE_VERYDARK.
        sr.rect(0, 0, Constants.WINDOW_WIDTH, Constants.WINDOW_HEIGHT, c2, c2, c1, c1);
        sr.end();
    }

    // The gradients
    private void drawGradients(SpriteBatch sb){
        // The gradient texture is bound before the shader begins so both meshes render with it;
        // the green areas are drawn before the red ones.
        texture.bind();
        shader.begin();
        greenMesh.render(shader, GL20.GL_TRIANGLES);
        redMesh.render(shader, GL20.GL_TRIANGLES);
        shader.end();
    }

    // Draw the lines
    private void drawLines(ShapeRenderer sr){
        sr.begin(ShapeRenderer.ShapeType.Filled);
        sr.setColor(MyColor.NAVY_BLUE_LIGHT);
        // Line thickness scales with the window: a 1080-wide window gives 10.
        float size = Constants.WINDOW_WIDTH/108f;
        for(Vector2 point : borderPoints){
            sr.rectLine(Constants.screenMiddle, point, size);
        }
        sr.end();
    }

    // Draw the outer Circle and inner Circle
    private void drawCircle(ShapeRenderer sr){
        sr.begin(ShapeRenderer.ShapeType.Filled);

        // Draw bright outer circle
        int size = Constants.WINDOW_WIDTH/6;
        // The segment count grows with the radius: radius 180, from a 1080-wide window, gives 153
        // segments.
        int smoothness = (int) (size*6.82/8);
        sr.setColor(MyColor.WHITE_LIGHT);
        sr.circle(Constants.screenMiddle.x, Constants.screenMiddle.y, size, smoothness );

        // Draw thin inner circle
        size -= Constants.WINDOW_WIDTH/54;
        // The inner circle is width/54 smaller, leaving a white ring; at width 1080 it has radius
        // 160 and 136 segments.
        smoothness = (int) (size*6.82/8);
        Color circlePaint;
        // The inner fill shows the mode: light navy in START, WHITE_DARK while counting down, and
        // very dark in GAME and RESULT.
        if(mode == Mode.COUNTDOWN)circlePaint = MyColor.WHITE_DARK;
        else if(mode == Mode.START)circlePaint = MyColor.NAVY_BLUE_LIGHT;
        else circlePaint = MyColor.NAVY_BLUE_VERYDARK;
        sr.setColor(circlePaint);
        sr.circle(Constants.screenMiddle.x, Constants.screenMiddle.y, size, smoothness);

        sr.end();
    }

    // Draw home button
    private void drawHomeButton(SpriteBatch sb){
        sb.begin();
        sb.setColor(MyColor.WHITE_LIGHT);
        sb.draw(gsm.assets.home, Constants.WINDOW_WIDTH*0.9f, Constants.WINDOW_HEIGHT*0.9f);
        sb.end();
    }

    @Override
    public void render(SpriteBatch sb, ShapeRenderer sr){
        // The draw order sets the layering: background, coloured sectors, dividing lines, then the
        // circle and home button on top.
        drawBackground(sr);
        drawGradients(sb);
        drawLines(sr);
        drawCircle(sr);
        drawHomeButton(sb);
    }


    @Override
    public boolean touchDown(int x, int y, int pointer, int button){
        Vector2 touch = new Vector2(x, y);

        // The home button as drawHomeButton draws it, in every mode.
        Texture home = gsm.assets.home;
        // This is checked first in every mode, so tapping the button leaves the state even in the
        // middle of a round.
        if(new Rectangle(Constants.WINDOW_WIDTH*0.9f, Constants.WINDOW_HEIGHT*0.9f, home.getWidth(), home.getHeight()).contains(touch)){
            gsm.pop();
            return true;
        }

        // Taps inside the circle, radius width/6 like the drawn outer ring, only change the mode.
        // Taps outside count as player taps only while counting down or live, so outside taps in
        // START and RESULT do nothing.
        if(touch.dst(Constants.screenMiddle) < (Constants.WINDOW_WIDTH/6)){
            if(mode == Mode.START)gotoCountdown();
            else if(mode == Mode.RESULT) gotoStart();
        }else if(mode == Mode.GAME || mode == Mode.COUNTDOWN){
            changeState(touch);
        }

        // The touch is always consumed.
        return true;
    }

    private enum Mode{
        START, COUNTDOWN, GAME, RESULT
    }
}
