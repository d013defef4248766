/*
 * Builds a static mesh of flat-coloured triangles given in window pixel coordinates. addTriangle
 * only collects points in a list; they reach the GPU when refresh converts them to vertex data,
 * and clear empties the list and uploads an empty buffer. All vertices share the single packed
 * colour chosen at construction.
 */
package com.landatro.whosfaster;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class MyMesh extends Mesh{

    private ArrayList<ArrayList<Vector2>> triangles;
    private float colorBits;

    public MyMesh (Color color) {
        // Room for 64 vertices, that is 21 whole triangles, and no indices; each vertex is 5
        // floats: x, y, packed colour, u and v.
        super(true, 64, 0, new VertexAttribute(Usage.Position, 2, ShaderProgram.POSITION_ATTRIBUTE),
                new VertexAttribute(Usage.ColorPacked, 4, ShaderProgram.COLOR_ATTRIBUTE),
                new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoords"));
        colorBits = color.toFloatBits();
        this.clear();
    }

    public void clear() {
        this.triangles = new ArrayList<ArrayList<Vector2>>();
        this.refresh();
    }

    public void addTriangle(Vector2 v1, Vector2 v2, Vector2 v3) {
        ArrayList<Vector2> newPoints = new ArrayList<Vector2>();
        newPoints.add(v1);
        newPoints.add(v2);
        newPoints.add(v3);
        this.triangles.add(newPoints);
    }

    /**
     * The list is stored as given and must hold exactly three points, since refresh allots 15
     * floats per triangle.
     */
    public void addTriangle(ArrayList<Vector2> list) {
        this.triangles.add(list);
    }

    public void addTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        ArrayList<Vector2> newPoints = new ArrayList<Vector2>();
        newPoints.add(new Vector2(x1, y1));
        newPoints.add(new Vector2(x2, y2));
        newPoints.add(new Vector2(x3, y3));
        this.triangles.add(newPoints);
    }

    public void refresh() {
        // Three vertices of five floats each per triangle.
        float[] vertices = new float[this.triangles.size()*15];
        int count = 0;
        for(ArrayList<Vector2> list : this.triangles) {
            for(Vector2 vec : list) {
                float nX = vec.x / Constants.WINDOW_WIDTH;
                float nY = vec.y / Constants.WINDOW_HEIGHT;
                // Maps pixels to device coordinates: in a 500x888 window the point (250, 444)
                // gives nX and nY of 0.5 and position (0, 0), the screen centre. The window size
                // is read at refresh time, not when a triangle was added.
                vertices[count++] = nX * 2.0f -1.0f;
                vertices[count++] = nY * 2.0f -1.0f;
                vertices[count++] = this.colorBits;
                // Texture coordinates reuse the 0–1 fractions, so a texture would span the whole
                // window.
                vertices[count++] = nX;
                vertices[count++] = nY;
            }
        }
        this.setVertices(vertices);
    }

}
