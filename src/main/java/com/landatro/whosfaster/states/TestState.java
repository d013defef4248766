/*
 * Test view of the wedge display: each touch colours the touched player's wedge once, green or red
 * at random, with the same meshes, shader and drawing order as the round screen but without modes,
 * buttons or timing. Any text in the shader compile log is printed and ends the app.
 */
package com.landatro.whosfaster.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.landatro.whosfaster.Constants;
import com.landatro.whosfaster.MyColor;
import com.landatro.whosfaster.MyMesh;
import com.landatro.whosfaster.Useful;

import java.util.ArrayList;
import java.util.Random;

public class TestState extends State {

    private Random random;
    private ShaderProgram shader;
    private Texture texture;
    private MyMesh greenMesh, redMesh;
    /**
     * One entry per player, 0 until that wedge is coloured and 1 afterwards, so repeated touches
     * on one wedge add nothing.
     */
    private int[] playerStates;
    private ArrayList<Vector2> borderPoints;

    public TestState(GameStateManager gsm) {
        super(gsm);
        playerStates = new int[Constants.PLAYER];
        texture = gsm.assets.gradient;
        random = new Random();
        shader = new ShaderProgram(Gdx.files.internal("shader.vert"), Gdx.files.internal("shader.frag"));
        // Any text in the compile log is treated as failure: it goes to standard error and the app
        // exits.
        if (shader.getLog().length()>0) {
            System.err.println(shader.getLog());
            Gdx.app.exit();
        }
        initBorderPoints();
        createMeshes();
    }

    private void createMeshes() {
        // Creates the meshes only once, so coloured wedges are never cleared while this state
        // lives.
        if (greenMesh==null) {
            greenMesh = new MyMesh(MyColor.GREEN_LIGHT);
            redMesh = new MyMesh(MyColor.RED_LIGHT);
        }
    }

    private void initBorderPoints() {
        borderPoints = new ArrayList<>();
        // Stays empty for a single player, since there are no separators.
        if (Constants.PLAYER!=1)
            for (double angle = 0; angle < 360; angle += 360.0/Constants.PLAYER) {
                borderPoints.add(Useful.getBorderPoint(Constants.WINDOW_WIDTH, Constants.WINDOW_HEIGHT, angle));
            }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector2 touch = new Vector2(screenX, screenY);
        changePlayerState(touch);
        return true;
    }

    private void changePlayerState(Vector2 touch) {
        // The wedge index from Useful.findPerson selects the entry in playerStates.
        int playerClicked = Useful.findPerson(touch);
        if (playerStates[playerClicked]==0) {
            playerStates[playerClicked] = 1;
            // random.nextBoolean picks green or red, so the colour depends on nothing the player
            // does.
            addArea(playerClicked, random.nextBoolean());
        }
    }

    private void addArea(int playerClicked, boolean win) {
        MyMesh mesh;
        if (win)    mesh = greenMesh;
        else        mesh = redMesh;
        double anglePerPerson = 360.0/Constants.PLAYER;
        ArrayList<Vector2> points =
                Useful.getAreaPoints(Constants.WINDOW_WIDTH, Constants.WINDOW_HEIGHT, playerClicked*anglePerPerson, (playerClicked+1)*anglePerPerson);
        // n boundary points fan into n-1 triangles from the screen centre.
        for (int i = 0; i < points.size()-1; i++)
            mesh.addTriangle(Constants.screenMiddle, points.get(i), points.get(i + 1));
        mesh.refresh();
    }

    @Override
    public void dispose() {
        shader.dispose();
        greenMesh.dispose();
        redMesh.dispose();
    }

    /**
     * Nothing changes over time; all changes happen on touch.
     */
    @Override
    public void update(float delta) {

    }

	private void drawBackground(ShapeRenderer sr) {
		sr.begin(ShapeRenderer.ShapeType.Filled);

		Color c1 = MyColor.NAVY_BLUE_VERYDARK;
		Color c2 = MyColor.NAVY_BLUE_DARK;
		sr.rect(0, 0, Constants.WINDOW_WIDTH, Constants.WINDOW_HEIGHT, c2, c2, c1, c1);

		sr.end();
	}

	private void drawGradients(SpriteBatch sb) {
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

	private void drawCircle(ShapeRenderer sr) {
		sr.begin(ShapeRenderer.ShapeType.Filled);
		int radius = Constants.WINDOW_WIDTH/6;
		int edges = (int) (radius * 6.82 / 8);
		sr.setColor(MyColor.WHITE_LIGHT);
		sr.circle(Constants.screenMiddle.x, Constants.screenMiddle.y, radius, edges);

		radius -= Constants.WINDOW_WIDTH/54;
		edges = (int) (radius * 6.82 / 8);
		// The inner disc always uses dark navy, as there are no modes to show.
		sr.setColor(MyColor.NAVY_BLUE_DARK);
		sr.circle(Constants.screenMiddle.x, Constants.screenMiddle.y, radius, edges);

		sr.end();
	}

    @Override
    public void render (SpriteBatch sb, ShapeRenderer sr) {
        // Drawn back to front: background, coloured wedges, separator lines, centre circle.
        drawBackground(sr);
        drawGradients(sb);
        drawLines(sr);
        drawCircle(sr);
    }
}
