/*
 * Runs one reaction round on a screen split into equal wedges, one per player, cycling START,
 * COUNTDOWN, GAME, RESULT and back to START. Touching the centre circle in START starts a hidden
 * random countdown, and update lowers it each frame and switches to GAME with a vibration when it
 * runs out. The first touch outside the circle during COUNTDOWN or GAME picks the wedge under it
 * and colours it green if GAME had begun and red otherwise; a green result also shows the reaction
 * time in milliseconds. Touching the circle in RESULT rebuilds empty meshes for the next round.
 */
package com.landatro.whosfaster.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.landatro.whosfaster.Constants;
import com.landatro.whosfaster.MyColor;
import com.landatro.whosfaster.MyFont;
import com.landatro.whosfaster.MyMesh;
import com.landatro.whosfaster.Useful;

import java.util.ArrayList;
import java.util.Random;

class OnlyFastest extends State {

    private ShaderProgram shader;
    private Texture texture;
    private MyMesh greenMesh, redMesh;
    private ArrayList<Vector2> borderPoints;
    private Random random = new Random();

    private Mode mode;
    /**
     * Seconds left before GAME; win is decided by its sign when the round ends.
     */
    private double countdown;
    /**
     * Holds the System.nanoTime() taken on entering GAME, then in RESULT the nanoseconds that
     * passed until the touch.
     */
    private long timer;

    private boolean win;
    /**
     * Index of the wedge touched in the last round, used for the result mesh and to turn the marks
     * toward that wedge.
     */
    private int playerClicked;

    /**
     * Centres of the home button near the right edge and the information button near the left,
     * sharing one y; each is inset by 0.7 of its own texture size.
     */
    private Vector2 homePos, informationPos;
    private boolean showInfo;

    public OnlyFastest(GameStateManager gsm) {
        super(gsm);

        this.texture = gsm.assets.gradient;
        this.shader = new ShaderProgram(Gdx.files.internal("shader.vert"), Gdx.files.internal("shader.frag"));

        homePos = new Vector2(Constants.WINDOW_WIDTH - (0.7f * gsm.assets.home.getWidth()), Constants.WINDOW_HEIGHT - (0.7f * gsm.assets.home.getHeight()));
        informationPos = new Vector2((0.7f * gsm.assets.information.getWidth()), homePos.y);
        showInfo = false;

        // Border points must exist before the first render, and gotoStart creates the first meshes
        // that drawGradients and dispose expect to be non-null.
        initBorderPoints();
        gotoStart();
    }

    /**
     * Adds one point per boundary angle 0, 360/PLAYER, 2·360/PLAYER and so on (0, 120 and 240 for
     * three players), each of which drawLines joins to the centre; with a single player the list
     * stays empty.
     */
    private void initBorderPoints() {
        borderPoints = new ArrayList<Vector2>();
        if (Constants.PLAYER!=1)
            for (double angle = 0; angle < 360; angle += 360.0/Constants.PLAYER) {
                borderPoints.add(Useful.getBorderPoint(Constants.WINDOW_WIDTH, Constants.WINDOW_HEIGHT, angle));
            }
    }

    private void createMeshes() {
        // The previous round's meshes are released before new ones replace them.
        if (greenMesh!=null) {
            greenMesh.dispose();
            redMesh.dispose();
        }
        greenMesh = new MyMesh(MyColor.GREEN_LIGHT);
        redMesh = new MyMesh(MyColor.RED_LIGHT);
    }

    private void gotoCountdown() {
        mode = Mode.COUNTDOWN;
        // Uniform in [1, 6) seconds, e.g. nextDouble 0.5 gives 3.5 s.
        countdown = 1 + random.nextDouble()*5;
    }

    private void gotoGame() {
        mode = Mode.GAME;
        // Zero here and lowered further by update, so a later touch sees countdown <= 0 and counts
        // as a win.
        countdown = 0;
        timer = System.nanoTime();
        Gdx.input.vibrate(150);
    }

    private void gotoStart() {
        mode = Mode.START;
        createMeshes();
    }

    private void gotoResult(Vector2 touch) {
        mode = Mode.RESULT;
        // findPerson shifts the touch vector itself to centre-relative coordinates, since
        // Vector2.sub works in place.
        playerClicked = findPerson(touch);
        // A touch during COUNTDOWN still has countdown above 0, because update leaves COUNTDOWN as
        // soon as it reaches 0, so it counts as a false start.
        win = countdown<=0;
        // For a false start this value is not shown, as drawCircle then draws the X mark instead
        // of the time.
        timer = System.nanoTime() - timer;
        addArea(playerClicked, win);
    }

    /**
     * The wedge index is the touch's angle around the screen centre divided by the wedge width:
     * with four players a touch at 100° gives 100/90 = 1.1, cast to wedge 1.
     */
    private int findPerson(Vector2 touchPoint) {
        Vector2 vec = touchPoint.sub(Constants.screenMiddle);
        double angle = Useful.mod(Math.toDegrees(Math.atan2(vec.y, vec.x)), 360);
        return (int) (angle/(360.0/Constants.PLAYER));
    }

    private void addArea(int playerClicked, boolean win) {
        MyMesh mesh;
        if (win)    mesh = greenMesh;
        else        mesh = redMesh;
        double anglePerPerson = 360.0/Constants.PLAYER;
        // The wedge spans playerClicked·360/PLAYER up to the next multiple; consecutive points are
        // fanned into triangles from the screen centre, so n points give n-1 triangles.
        ArrayList<Vector2> points =
                Useful.getAreaPoints(Constants.WINDOW_WIDTH, Constants.WINDOW_HEIGHT, playerClicked*anglePerPerson, (playerClicked+1)*anglePerPerson);
        for (int i = 0; i < points.size()-1; i++)
            mesh.addTriangle(Constants.screenMiddle, points.get(i), points.get(i + 1));
        mesh.refresh();
    }

    private void drawBackground(ShapeRenderer sr) {
        sr.begin(ShapeRenderer.ShapeType.Filled);

		Color c1 = MyColor.NAVY_BLUE_VERYDARK;
		Color c2 = MyColor.NAVY_BLUE_DARK;
        // Corner colours run bottom-left, bottom-right, top-right, top-left, so the dark shade
        // sits at the bottom and the very dark one at the top.
        sr.rect(0, 0, Constants.WINDOW_WIDTH, Constants.WINDOW_HEIGHT, c2, c2, c1, c1);

        sr.end();
    }

    private void drawGradients(SpriteBatch sb) {
        // The shared gradient texture is bound before the shader draws both meshes, the red one
        // after the green.
        texture.bind();
        shader.begin();
        greenMesh.render(shader, GL20.GL_TRIANGLES);
        redMesh.render(shader, GL20.GL_TRIANGLES);
        shader.end();
    }

	private void drawLines(ShapeRenderer sr) {
		sr.begin(ShapeRenderer.ShapeType.Filled);
		sr.setColor(MyColor.NAVY_BLUE_LIGHT);
		float lineWidth = Constants.WINDOW_WIDTH / 108f;
		for (Vector2 point : borderPoints)
			sr.rectLine(Constants.screenMiddle, point, lineWidth);
		sr.end();
	}

    private void drawCircle(SpriteBatch sb, ShapeRenderer sr) {
        sr.begin(ShapeRenderer.ShapeType.Filled);
        int radius = Constants.WINDOW_WIDTH/6;
        // Segment count is about 0.85 per pixel of radius: a 1080-wide window gives radius 180
        // with 153 segments, then an inner radius of 160 with 136 segments.
        int edges = (int) (radius * 6.82 / 8);
        sr.setColor(MyColor.WHITE_LIGHT);
        sr.circle(Constants.screenMiddle.x, Constants.screenMiddle.y, radius, edges);

        // The inner disc leaves a white ring WINDOW_WIDTH/54 wide, 20 px at 1080.
        radius -= Constants.WINDOW_WIDTH/54;
        edges = (int) (radius * 6.82 / 8);
        Color circlePaint = MyColor.NAVY_BLUE_VERYDARK;
        if (mode==Mode.COUNTDOWN)
            circlePaint = MyColor.WHITE_DARK;
        else if (mode==Mode.START)
            circlePaint = MyColor.NAVY_BLUE_LIGHT;

        sr.setColor(circlePaint);
        sr.circle(Constants.screenMiddle.x, Constants.screenMiddle.y, radius, edges);

        sr.end();

        if (mode==Mode.RESULT) {
            if (win)
                drawCheckMark(sb, sr);
            else
                drawXMark(sr);
        }
    }

    private void drawXMark(ShapeRenderer sr) {
        float radius = Constants.WINDOW_WIDTH/72f;
        float x = Constants.screenMiddle.x, y = Constants.screenMiddle.y;
        float width = radius * 11, height = radius * 2;

        // 360/(2·PLAYER)·(2k+1) is the middle angle of wedge k; with four players wedge 1 gives
        // 135°, plus 45° for the cross. A single player has no wedge direction, so a fixed 45° is
        // used.
        float degrees = 45f + (360f/(2*Constants.PLAYER)) * (playerClicked*2 + 1);
        if (Constants.PLAYER==1) degrees = 45f;

        sr.begin(ShapeRenderer.ShapeType.Filled);
        sr.setColor(MyColor.RED_LIGHT);
        // Both bars rotate about their own centre, which sits on the screen centre, and the second
        // is turned 90° further to form the cross.
        sr.rect(x - width / 2, y - height / 2, width / 2, height / 2, width, height, 1, 1, degrees);
        sr.rect(x - width / 2, y - height / 2, width / 2, height / 2, width, height, 1, 1, degrees + 90f);
        sr.end();
    }

    private void drawCheckMark(SpriteBatch sb, ShapeRenderer sr) {
        float radius = Constants.WINDOW_WIDTH/36f;
        // Nanoseconds to whole milliseconds, e.g. 245,300,000 ns gives 245 ms.
        int time = (int) (timer/1000000d);

        // Offset 90° from the wedge's middle angle, so the tick and the text below it are turned
        // toward that wedge.
        float degrees = 90f + (360f/(2*Constants.PLAYER)) * (playerClicked*2 + 1);
        if (Constants.PLAYER==1) degrees = 0f;

        sr.begin(ShapeRenderer.ShapeType.Filled);
        sr.setColor(MyColor.GREEN_LIGHT);
        // The origin offset puts the pivot of both arms on the screen centre; a 5r by r arm and an
        // r by 3r arm meeting at that corner form the tick.
        sr.rect(Constants.screenMiddle.x - radius, Constants.screenMiddle.y, radius, 0, 5 * radius, radius, 1, 1, degrees + 45);
        sr.rect(Constants.screenMiddle.x - radius, Constants.screenMiddle.y, radius, 0, radius, 3 * radius, 1, 1, degrees + 45);
        sr.end();

        // A copy is kept so the batch's transform can be restored after the rotated text.
        Matrix4 origTransform = sb.getTransformMatrix().cpy();
        Matrix4 matrix = new Matrix4();
        // Rotation then translation places the text's local origin at the screen centre, turned by
        // the same angle as the tick.
        matrix.setToRotation(new Vector3(0, 0, 1), degrees);
        matrix.setTranslation(Constants.screenMiddle.x, Constants.screenMiddle.y, 0);
        sb.setTransformMatrix(matrix);

        //draw text
		MyFont font = gsm.assets.openSans;
        sb.begin();
        font.draw(sb, time + "ms", MyColor.GREEN_LIGHT, 0, -0.07f * Constants.screenMiddle.y, Constants.WINDOW_WIDTH / 24f);
        sb.end();

        sb.setTransformMatrix(origTransform);
    }

    private void drawButtons(SpriteBatch sb, ShapeRenderer sr) {
        if (mode==Mode.START) {
            Texture home = gsm.assets.home;
            sb.begin();
            sb.setColor(MyColor.WHITE_LIGHT);
            sb.draw(home, homePos.x - home.getWidth() / 2, homePos.y - home.getHeight() / 2);

            if (showInfo) {
                // The batch is ended so the shape renderer can draw the overlay, and blending is
                // enabled so its 0.5 alpha darkens the screen instead of covering it.
                sb.end();
                Gdx.gl.glEnable(GL20.GL_BLEND);
                sr.begin(ShapeRenderer.ShapeType.Filled);
                Color c = MyColor.NAVY_BLUE_VERYDARK;
                sr.setColor(c.r, c.g, c.b, 0.5f);
                sr.rect(0, 0, Constants.WINDOW_WIDTH, Constants.WINDOW_HEIGHT);
                sr.end();
                sb.begin();
                // Resets the batch tint before drawing the information image.
                sb.setColor(Color.WHITE);

                Texture informationText = gsm.assets.onlyFastestInfo;
                // Inset of 7.5% of the width from the left and top edges, e.g. 81 px at 1080.
                float versatz = Constants.WINDOW_WIDTH*0.15f/2;
                sb.draw(informationText, versatz, Constants.WINDOW_HEIGHT - versatz - informationText.getHeight());
            } else {
                Texture information = gsm.assets.information;
                sb.draw(information, informationPos.x - information.getWidth() / 2, informationPos.y - information.getHeight() / 2);
            }
            sb.end();
        }
    }

    @Override
    public void render(SpriteBatch sb, ShapeRenderer sr) {
        // Drawn back to front; lines, circle and buttons cover the coloured areas.
        drawBackground(sr);
        drawGradients(sb);
        drawLines(sr);
        drawCircle(sb, sr);
        drawButtons(sb, sr);
    }

    @Override
    public boolean touchDown (int screenX, int screenY, int pointer, int button) {
        Vector2 touch = new Vector2(screenX, screenY);

        if (mode==Mode.START) {
            // While the information overlay is shown, any touch only closes it and returns before
            // the circle check.
            if (showInfo) {
                showInfo = false;
                return true;
            } else if (touch.dst(homePos) <= Constants.WINDOW_WIDTH/9)
                gsm.pop();
            else if (touch.dst(informationPos) <= Constants.WINDOW_WIDTH/9)
                showInfo = true;
        }

        // The hit radius WINDOW_WIDTH/6 matches the drawn outer ring.
        if (touch.dst(Constants.screenMiddle) < Constants.WINDOW_WIDTH/6) {
            if (mode==Mode.START)
                gotoCountdown();
            else if (mode==Mode.RESULT)
                gotoStart();
        } else {
            // Touches outside the circle end a round only during COUNTDOWN or GAME; in START and
            // RESULT they are ignored here.
            if (mode==Mode.GAME || mode==Mode.COUNTDOWN)
                gotoResult(touch);
        }
        return true;
    }


    @Override
    public void update(float delta) {
        // Lowered in every mode, but only COUNTDOWN reacts to it running out.
        countdown -= delta;
        if (countdown<=0 && mode==Mode.COUNTDOWN)
            gotoGame();
    }
    @Override
    public void dispose() {
        // The gradient texture comes from gsm.assets and is not disposed here.
        shader.dispose();
        greenMesh.dispose();
        redMesh.dispose();
    }

    private enum Mode {
        START, COUNTDOWN, GAME, RESULT;
    }

}
